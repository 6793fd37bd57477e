/*
 * Builds ChangePasswordInteractor from the account repository and the account and auth APIs, all
 * resolved from the Koin scope. The interactor type is imported from the account core package,
 * although this factory sits in the login wiring package.
 */
package com.m360.mobile.login.di

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.interactor.ChangePasswordInteractor
import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.account.data.api.AuthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChangePasswordInteractorFactory : Function2<Scope, ParametersHolder, ChangePasswordInteractor> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): ChangePasswordInteractor {
    return ChangePasswordInteractor(
      koinScope.get<AccountRepository>(),
      koinScope.get<AccountApi>(),
      koinScope.get<AuthApi>(),
    )
  }
}
