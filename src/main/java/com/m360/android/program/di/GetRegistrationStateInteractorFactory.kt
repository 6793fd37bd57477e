/*
 * Supplies a GetRegistrationStateInteractor to Koin by resolving a LoadRegistrationState from the
 * scope and wrapping it. The parameters holder is unused.
 */
package com.m360.android.program.di

import com.m360.android.program.program.core.interactor.GetRegistrationStateInteractor
import com.m360.android.program.program.core.interactor.util.LoadRegistrationState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetRegistrationStateInteractorFactory : Function2<Scope, ParametersHolder, GetRegistrationStateInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetRegistrationStateInteractor {
        // Resolution throws if the scope has no LoadRegistrationState definition, and then no
        // interactor is built.
        val loadRegistrationState: LoadRegistrationState = scope.get()

        return GetRegistrationStateInteractor(loadRegistrationState)
    }
}
