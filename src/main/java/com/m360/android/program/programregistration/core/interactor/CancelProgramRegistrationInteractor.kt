package com.m360.android.program.programregistration.core.interactor

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.programregistration.core.boundary.ProgramRegistrator
import com.m360.mobile.account.core.boundary.AccountRepository

class CancelProgramRegistrationInteractor(
    private val accountRepository: AccountRepository,
    private val programRegistrator: ProgramRegistrator,
    private val programRepository: ProgramRepository,
)
