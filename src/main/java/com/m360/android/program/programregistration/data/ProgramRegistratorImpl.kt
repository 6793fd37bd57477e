/*
 * Adapts ProgramRegistrator onto ProgramApi by forwarding each call to the backend and returning
 * its result unchanged.
 */
package com.m360.android.program.programregistration.data

import com.m360.android.program.program.data.api.ProgramApi
import com.m360.android.program.program.data.api.entity.RegistrationRequestArgs
import com.m360.android.program.programregistration.core.boundary.ProgramRegistrator

class ProgramRegistratorImpl(private val backend: ProgramApi) :
    ProgramRegistrator {
    /**
     * The optional message is wrapped in RegistrationRequestArgs, so a null message is passed on
     * as is.
     */
    override suspend fun requestRegistration(programId: String, message: String?) = backend.requestProgramRegistration(programId, RegistrationRequestArgs(message))

    override suspend fun cancelRegistration(programId: String) = backend.cancelProgramRegistrationRequest(programId)
}
