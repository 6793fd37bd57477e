package com.m360.android.program.program.core.boundary

import com.m360.mobile.program.core.entity.Program

interface ProgramRepository {
    /**
     * Remembers locally that the user asked to join the program.
     */
    suspend fun storeRegistrationRequested(userId: String, programId: String)

    /**
     * Adds the user to an open program (or removes them when isOpenUser is false) and returns the
     * updated program.
     */
    suspend fun addOpenUser(programId: String, isOpenUser: Boolean, userId: String): Program
}
