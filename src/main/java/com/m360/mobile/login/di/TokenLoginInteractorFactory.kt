/*
 * Builds a TokenLoginInteractor for Koin around the TokenAuthenticator resolved from the
 * requesting scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.core.helper.TokenAuthenticator
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TokenLoginInteractorFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * The TokenAuthenticator must itself be resolvable, which in turn needs its auth, account and
     * company dependencies.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        TokenLoginInteractor(koinScope.get<TokenAuthenticator>())

}
