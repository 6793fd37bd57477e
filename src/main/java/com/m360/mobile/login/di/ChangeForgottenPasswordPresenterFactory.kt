/*
 * Wires the forgotten-password presenter from a Koin scope: a coroutine scope, the
 * password-restriction, password-change and token-login interactors, a UI model mapper, and
 * analytics. Like the account-creation factory, it ignores the parameters holder, so nothing
 * specific to one call reaches the presenter.
 */
package com.m360.mobile.login.di

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.login.core.interactor.ChangeForgottenPasswordInteractor
import com.m360.mobile.login.core.interactor.GetPasswordRestrictionInteractor
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import com.m360.mobile.login.ui.changeforgottenpassword.ChangeForgottenPasswordPresenter
import com.m360.mobile.login.ui.changeforgottenpassword.ChangeForgottenPasswordUiModelMapper
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangeForgottenPasswordPresenterFactory : Function2<Scope, ParametersHolder, ChangeForgottenPasswordPresenter> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): ChangeForgottenPasswordPresenter {
    // Each get is resolved only when the factory runs, and the arguments are passed positionally,
    // so their order must match the constructor's parameter order.
    return ChangeForgottenPasswordPresenter(
      koinScope.get<CoroutineScope>(),
      koinScope.get<GetPasswordRestrictionInteractor>(),
      koinScope.get<ChangeForgottenPasswordInteractor>(),
      koinScope.get<TokenLoginInteractor>(),
      koinScope.get<ChangeForgottenPasswordUiModelMapper>(),
      koinScope.get<AnalyticsManager>(),
    )
  }
}
