/*
 * Requests registration to a program for the current account user. It fetches the user, sends the
 * request with an optional message, and on success has programRepository store that registration
 * was requested. Any failure from either step is converted to an M360Error, reported, and returned
 * as Failure, so callers only ever see Success or Failure.
 */
package com.m360.android.program.programregistration.core.interactor

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.programregistration.core.boundary.ProgramRegistrator
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error

class RequestProgramRegistrationInteractor(
    private val accountRepository: AccountRepository,
    private val programRegistrator: ProgramRegistrator,
    private val programRepository: ProgramRepository,
) {

    suspend fun execute(request: Request): Response {
        when (val userResponse = accountRepository.getAccountUser()) {
            is Either.First -> {
                // The registration request is sent only after the user lookup succeeds; a failed
                // lookup skips the backend call entirely.
                when (val registrationRequested = programRegistrator.requestRegistration(request.programId, request.message)) {
                    is Either.First -> {
                        // This is written only after the backend accepted the request, keyed by
                        // the user's raw id and the program id.
                        programRepository.storeRegistrationRequested(userResponse.value.id.raw, request.programId)
                        return Response.Success
                    }
                    is Either.Second -> {
                        val error = registrationRequested.value.toM360Error()
                        error.report()
                        return Response.Failure(error)
                    }
                }
            }
            is Either.Second -> {
                val error = userResponse.value.toM360Error()
                error.report()
                return Response.Failure(error)
            }
        }
    }

    data class Request(
        val programId: String,
        val message: String?,
    )

    sealed class Response {
        object Success : Response()
        data class Failure(val error: M360Error) : Response()
    }
}
