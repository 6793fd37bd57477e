/*
 * Assembles a PasswordLoginPresenter for Koin from seven dependencies resolved in the requesting
 * scope. These are the coroutine scope, an error mapper, the password-login and known-logins
 * interactors, configuration, a network checker and analytics.
 */
package com.m360.mobile.login.di

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.login.core.interactor.GetKnownLoginsInteractor
import com.m360.mobile.login.core.interactor.LoginWithPasswordInteractor
import com.m360.mobile.login.ui.login.PasswordLoginErrorUiModelMapper
import com.m360.mobile.login.ui.login.PasswordLoginPresenter
import com.m360.mobile.util.network.NetworkChecker
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PasswordLoginPresenterFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * The arguments are positional and resolved in this order, so reordering them must follow the
     * presenter's constructor. A missing definition aborts construction at that get call.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        PasswordLoginPresenter(
            koinScope.get<CoroutineScope>(),
            koinScope.get<PasswordLoginErrorUiModelMapper>(),
            koinScope.get<LoginWithPasswordInteractor>(),
            koinScope.get<GetKnownLoginsInteractor>(),
            koinScope.get<ConfigRepository>(),
            koinScope.get<NetworkChecker>(),
            koinScope.get<AnalyticsManager>()
        )

}
