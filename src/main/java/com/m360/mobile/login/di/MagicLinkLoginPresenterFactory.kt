/*
 * Assembles a MagicLinkLoginPresenter for Koin from seven dependencies resolved in the requesting
 * scope. These are the coroutine scope it runs in, an error mapper, the interactor that triggers
 * the email, a UI model mapper, locale access, a MagicLinkTimer and analytics.
 */
package com.m360.mobile.login.di

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.login.core.helper.MagicLinkTimer
import com.m360.mobile.login.core.interactor.TriggerMagicLinkEmailInteractor
import com.m360.mobile.login.ui.login.MagicLinkLoginErrorUiModelMapper
import com.m360.mobile.login.ui.login.MagicLinkLoginPresenter
import com.m360.mobile.login.ui.login.MagicLinkUiModelMapper
import com.m360.mobile.util.LocaleRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MagicLinkLoginPresenterFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * The get calls run in argument order, so the first missing definition stops construction with
     * a Koin error. The order must mirror the constructor's positional parameters.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        MagicLinkLoginPresenter(
            koinScope.get<CoroutineScope>(),
            koinScope.get<MagicLinkLoginErrorUiModelMapper>(),
            koinScope.get<TriggerMagicLinkEmailInteractor>(),
            koinScope.get<MagicLinkUiModelMapper>(),
            koinScope.get<LocaleRepository>(),
            koinScope.get<MagicLinkTimer>(),
            koinScope.get<AnalyticsManager>()
        )

}
