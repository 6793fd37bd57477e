/*
 * Creates LogoutInteractor around the account repository, the same repository type that
 * ChangePasswordInteractorFactory resolves, taken from the Koin scope; the parameters holder goes
 * unused.
 */
package com.m360.mobile.login.di

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.login.core.interactor.LogoutInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LogoutInteractorFactory : Function2<Scope, ParametersHolder, LogoutInteractor> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): LogoutInteractor {
    return LogoutInteractor(
      koinScope.get<AccountRepository>(),
    )
  }
}
