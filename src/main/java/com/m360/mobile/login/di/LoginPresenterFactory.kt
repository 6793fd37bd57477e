/*
 * Assembles LoginPresenter from a coroutine scope, the login-details and token-login interactors,
 * a network checker, the config repository and a login UI model mapper, all resolved from the Koin
 * scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.login.core.interactor.GetLoginDetailsInteractor
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import com.m360.mobile.login.ui.login.LoginPresenter
import com.m360.mobile.login.ui.login.LoginUiModelMapper
import com.m360.mobile.util.network.NetworkChecker
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoginPresenterFactory : Function2<Scope, ParametersHolder, LoginPresenter> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): LoginPresenter {
    // Arguments are passed positionally, so their order has to follow the constructor's; the
    // parameters holder contributes nothing.
    return LoginPresenter(
      koinScope.get<CoroutineScope>(),
      koinScope.get<GetLoginDetailsInteractor>(),
      koinScope.get<TokenLoginInteractor>(),
      koinScope.get<NetworkChecker>(),
      koinScope.get<ConfigRepository>(),
      koinScope.get<LoginUiModelMapper>()
    )
  }
}
