/*
 * Fetches the ids of a program's members straight from ProgramUserRepository. Errors are returned
 * on the Either's second side rather than thrown.
 */
package com.m360.android.program.program.core.interactor

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.programusers.core.boundary.ProgramUserRepository
import com.m360.mobile.util.Either

class LoadProgramUsersInteractor(
    private val programRepository: ProgramRepository,
    private val programUserRepository: ProgramUserRepository,
) {
    /** The ids of the program's members. */
    suspend fun load(programId: String): Either<List<String>, Throwable> = programUserRepository.getUserIds(programId)
}
