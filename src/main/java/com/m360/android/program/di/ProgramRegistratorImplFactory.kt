package com.m360.android.program.di

import com.m360.android.program.program.data.api.ProgramApi
import com.m360.android.program.programregistration.data.ProgramRegistratorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgramRegistratorImplFactory : Function2<Scope, ParametersHolder, ProgramRegistratorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProgramRegistratorImpl {
        // ProgramApi must be registered, or this lookup throws; the named argument follows the
        // constructor's backend parameter.
        val api = scope.get<ProgramApi>()
        return ProgramRegistratorImpl(
            backend = api
        )
    }
}
