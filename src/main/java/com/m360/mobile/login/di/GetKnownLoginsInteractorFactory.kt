/*
 * Builds the known-logins interactor on demand, fetching the account repository it needs from
 * whichever Koin scope resolves it.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.core.interactor.GetKnownLoginsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetKnownLoginsInteractorFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(
        koinScope: Scope,
        parameters: ParametersHolder,
    ): Any = GetKnownLoginsInteractor(
        accountRepository = koinScope.get(),
    )
}
