/*
 * Assembles the magic-link login interactor from an authenticator and an auth API, both looked up
 * by type in the Koin scope passed in.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.core.interactor.MagicLinkLoginInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MagicLinkLoginInteractorFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(
        koinScope: Scope,
        parameters: ParametersHolder,
    ): Any = MagicLinkLoginInteractor(
        authenticator = koinScope.get(),
        authApi = koinScope.get(),
    )
}
