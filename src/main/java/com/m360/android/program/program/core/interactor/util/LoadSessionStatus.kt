package com.m360.android.program.program.core.interactor.util

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.mobile.program.core.entity.ProgramStatus

class LoadSessionStatus(private val programRepository: ProgramRepository) {

    /** The user's status in the program, null when the user is not a member. */
    suspend operator fun invoke(programId: String, userId: String): ProgramStatus? =
        programRepository.getProgramStatus(programId, userId)
}
