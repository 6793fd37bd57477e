/*
 * Creates ResetPasswordInteractor with the auth API as its only dependency;
 * ResetPasswordPresenterFactory in turn requests this interactor type from the scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.login.core.interactor.ResetPasswordInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ResetPasswordInteractorFactory : Function2<Scope, ParametersHolder, ResetPasswordInteractor> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): ResetPasswordInteractor {
    return ResetPasswordInteractor(
      koinScope.get<AuthApi>(),
    )
  }
}
