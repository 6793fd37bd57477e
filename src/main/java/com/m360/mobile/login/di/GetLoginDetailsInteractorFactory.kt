/*
 * Constructs the login-details interactor, taking its auth API from the resolving Koin scope each
 * time this factory runs.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.core.interactor.GetLoginDetailsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetLoginDetailsInteractorFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(
        koinScope: Scope,
        parameters: ParametersHolder,
    ): Any = GetLoginDetailsInteractor(
        authApi = koinScope.get(),
    )
}
