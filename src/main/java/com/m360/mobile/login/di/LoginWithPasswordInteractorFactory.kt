/*
 * Assembles the password-login interactor from four parts: account repository, password checker,
 * authenticator and auth API, each resolved by type from the Koin scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.core.interactor.LoginWithPasswordInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LoginWithPasswordInteractorFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(
        koinScope: Scope,
        parameters: ParametersHolder,
    ): Any = LoginWithPasswordInteractor(
        accountRepository = koinScope.get(),
        passwordChecker = koinScope.get(),
        authenticator = koinScope.get(),
        authApi = koinScope.get(),
    )
}
