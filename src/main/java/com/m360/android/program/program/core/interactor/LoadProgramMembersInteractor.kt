package com.m360.android.program.program.core.interactor

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.programusers.core.boundary.ProgramUserRepository
import com.m360.android.program.role.core.interactor.LoadMembersInteractor
import com.m360.mobile.user.core.boundary.UserRepository

class LoadProgramMembersInteractor(
    private val programRepository: ProgramRepository,
    private val programUserRepository: ProgramUserRepository,
    private val userRepository: UserRepository,
) : LoadMembersInteractor {
    override suspend fun load(request: LoadMembersInteractor.Request): LoadMembersInteractor.Response {
        TODO("The member list is not on a job's path yet")
    }
}
