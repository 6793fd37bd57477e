/*
 * Builds ResetPasswordPresenter from a coroutine scope, the reset-password interactor and the
 * analytics manager, each resolved from the Koin scope when the factory runs.
 */
package com.m360.mobile.login.di

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.login.core.interactor.ResetPasswordInteractor
import com.m360.mobile.login.ui.resetpassword.ResetPasswordPresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ResetPasswordPresenterFactory : Function2<Scope, ParametersHolder, ResetPasswordPresenter> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): ResetPasswordPresenter {
    // Arguments are passed positionally, so this order must follow the constructor's parameters.
    return ResetPasswordPresenter(
      koinScope.get<CoroutineScope>(),
      koinScope.get<ResetPasswordInteractor>(),
      koinScope.get<AnalyticsManager>(),
    )
  }
}
