package com.m360.android.program.program.core.interactor.util

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.sharedmode.core.boundary.SharedModeRepository
import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository

class LoadRegistrationState(
    private val sessionWorkspaceRepository: SessionWorkspaceRepository,
    private val accountRepository: AccountRepository,
    private val sharedModeRepository: SharedModeRepository,
)
