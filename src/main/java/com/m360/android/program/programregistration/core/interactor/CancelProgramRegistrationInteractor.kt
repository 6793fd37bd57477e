/*
 * Withdraws the current account user's request to join a program. It reads the user first, then
 * calls the registrator, then clears the stored request, in that order. Any exception from these
 * steps becomes a Failure. So if the registrator step throws, the stored request is kept.
 */
package com.m360.android.program.programregistration.core.interactor

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.programregistration.core.boundary.ProgramRegistrator
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.getOrThrow

class CancelProgramRegistrationInteractor(
    private val accountRepository: AccountRepository,
    private val programRegistrator: ProgramRegistrator,
    private val programRepository: ProgramRepository,
) {
    /** Withdraws the user's request to join the program, on the server, then on the device. */
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(programId: String): Either<Unit, Throwable> = try {
        val userId = accountRepository.getAccountUser().getOrThrow().id.raw
        programRegistrator.cancelRegistration(programId).getOrThrow()
        programRepository.removeRegistrationRequested(userId, programId)
        Success(Unit)
    } catch (e: Exception) {
        Failure(e)
    }
}
