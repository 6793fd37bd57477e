/*
 * Builds a ChangeForgottenPasswordInteractor for Koin, handing it the AuthApi resolved from the
 * requesting scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.login.core.interactor.ChangeForgottenPasswordInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangeForgottenPasswordInteractorFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * If the scope has no AuthApi definition, Koin fails here and no interactor is built.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        ChangeForgottenPasswordInteractor(koinScope.get<AuthApi>())

}
