/*
 * Builds a TriggerMagicLinkEmailInteractor for Koin, handing it the AuthApi resolved from the
 * requesting scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.login.core.interactor.TriggerMagicLinkEmailInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TriggerMagicLinkEmailInteractorFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * MagicLinkLoginPresenterFactory resolves this interactor, so it depends on this definition
     * being registered.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        TriggerMagicLinkEmailInteractor(koinScope.get<AuthApi>())

}
