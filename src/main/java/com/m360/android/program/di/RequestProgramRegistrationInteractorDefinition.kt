/*
 * Creates RequestProgramRegistrationInteractor for Koin, giving it the account repository, a
 * ProgramRegistrator and the ProgramRepository boundary.
 */
package com.m360.android.program.di

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.programregistration.core.boundary.ProgramRegistrator
import com.m360.android.program.programregistration.core.interactor.RequestProgramRegistrationInteractor
import com.m360.mobile.account.core.boundary.AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RequestProgramRegistrationInteractorDefinition : Function2<Scope, ParametersHolder, RequestProgramRegistrationInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RequestProgramRegistrationInteractor {
        // Dependencies are requested by their interface types, so whatever implementation the
        // scope binds to ProgramRegistrator and ProgramRepository is the one injected.
        return RequestProgramRegistrationInteractor(
            accountRepository = scope.get<AccountRepository>(),
            programRegistrator = scope.get<ProgramRegistrator>(),
            programRepository = scope.get<ProgramRepository>(),
        )
    }
}
