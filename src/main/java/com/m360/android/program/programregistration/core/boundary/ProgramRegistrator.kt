/*
 * Asks to join a program, or withdraws that request; each call yields Unit or a Throwable.
 */
package com.m360.android.program.programregistration.core.boundary

import com.m360.mobile.util.Either

interface ProgramRegistrator {
    suspend fun requestRegistration(programId: String, message: String?): Either<Unit, Throwable>

    suspend fun cancelRegistration(programId: String): Either<Unit, Throwable>
}
