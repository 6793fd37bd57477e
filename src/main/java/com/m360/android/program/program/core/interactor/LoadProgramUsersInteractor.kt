package com.m360.android.program.program.core.interactor

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.programusers.core.boundary.ProgramUserRepository

class LoadProgramUsersInteractor(
    private val programRepository: ProgramRepository,
    private val programUserRepository: ProgramUserRepository,
)
