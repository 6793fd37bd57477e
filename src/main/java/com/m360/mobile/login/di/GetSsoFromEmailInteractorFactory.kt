/*
 * Constructs the interactor that looks up SSO from an email, taking its auth API from the Koin
 * scope that resolves it.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.core.interactor.GetSsoFromEmailInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetSsoFromEmailInteractorFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(
        koinScope: Scope,
        parameters: ParametersHolder,
    ): Any = GetSsoFromEmailInteractor(
        authApi = koinScope.get(),
    )
}
