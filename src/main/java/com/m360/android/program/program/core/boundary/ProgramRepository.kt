package com.m360.android.program.program.core.boundary

import com.m360.mobile.program.core.entity.Program
import com.m360.mobile.program.core.entity.ProgramStatus

interface ProgramRepository {
    /**
     * The program from the server (then kept on the device), or the stored one when the server
     * can't be reached.
     */
    suspend fun getProgram(programId: String): Program

    /**
     * The user's status in the program, null when the user is not a member.
     */
    suspend fun getProgramStatus(programId: String, userId: String): ProgramStatus?

    /**
     * Remembers locally that the user asked to join the program.
     */
    suspend fun storeRegistrationRequested(userId: String, programId: String)

    /**
     * Forgets the user's request to join the program.
     */
    suspend fun removeRegistrationRequested(userId: String, programId: String)

    /**
     * Adds the user to an open program (or removes them when isOpenUser is false) and returns the
     * updated program.
     */
    suspend fun addOpenUser(programId: String, isOpenUser: Boolean, userId: String): Program
}
