/*
 * Builds the TokenAuthenticator for Koin from an AuthApi, an AccountRepository and a
 * CompanyRepository resolved in the requesting scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.company.core.boundary.CompanyRepository
import com.m360.mobile.login.core.helper.TokenAuthenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TokenAuthenticatorFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * TokenLoginInteractorFactory resolves this type, so a failure here also stops token-login
     * interactors from being built.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        TokenAuthenticator(
            koinScope.get<AuthApi>(),
            koinScope.get<AccountRepository>(),
            koinScope.get<CompanyRepository>()
        )

}
