package com.m360.android.program.di

import com.m360.android.program.program.data.api.ProgramApi
import com.m360.android.program.programregistration.data.ProgramRegistratorImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgramRegistratorImplFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // ProgramApi must be registered, or this lookup throws; the named argument follows the
        // constructor's programAPI casing.
        val api = scope.get<ProgramApi>()
        return ProgramRegistratorImpl(
            programAPI = api
        )
    }
}
