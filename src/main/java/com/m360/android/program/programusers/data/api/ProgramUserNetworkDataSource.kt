/*
 * Wraps ProgramApi for program user lookups, returning the backend's Either of user ids or
 * Throwable unchanged.
 */
package com.m360.android.program.programusers.data.api

import com.m360.android.program.program.data.api.ProgramApi
import com.m360.mobile.util.Either

class ProgramUserNetworkDataSource(private val backend: ProgramApi) {
    suspend fun getProgramUsers(programId: String): Either<List<String>, Throwable> {
        return backend.getProgramUsers(programId)
    }
}
