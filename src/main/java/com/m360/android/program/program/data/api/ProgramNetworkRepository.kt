/*
 * Turns ProgramApi's Either results into plain values by rethrowing failures. The one exception is
 * a 404 on the status call, which becomes null.
 */
package com.m360.android.program.program.data.api

import com.m360.android.program.program.data.api.entity.ApiProgram
import com.m360.android.program.program.data.api.entity.ApiProgramStatus
import com.m360.mobile.util.Either
import com.m360.mobile.util.getOrThrow
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode

class ProgramNetworkRepository(private val programApi: ProgramApi) {

    /**
     * Any API failure is rethrown here by getOrThrow.
     */
    suspend fun getProgram(programId: String): ApiProgram = programApi.getProgram(programId).getOrThrow()

    /** Null when the user is not a member of the program (the server answers 404). */
    suspend fun getProgramStatus(programId: String): ApiProgramStatus? =
        when (val status = programApi.getProgramStatus(programId)) {
            is Either.First -> status.value
            is Either.Second -> if ((status.value as? ClientRequestException)?.response?.status == HttpStatusCode.NotFound) {
                // Only a ClientRequestException with status 404 counts as non-membership. Every
                // other failure, such as a 500 or a timeout, is rethrown.
                null
            } else {
                throw status.value
            }
        }

    /**
     * Any failure is rethrown; a successful call returns the program the server sent back.
     */
    suspend fun addOpenUser(programId: String, isOpenUser: Boolean, userId: String): ApiProgram =
        programApi.addOpenUser(programId, isOpenUser, userId).getOrThrow()
}
