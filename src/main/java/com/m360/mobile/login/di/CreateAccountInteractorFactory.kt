/*
 * Creates CreateAccountInteractor with the auth API as its only dependency, resolved from the Koin
 * scope each time the factory runs; the parameters are ignored.
 */
package com.m360.mobile.login.di

import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.login.core.interactor.CreateAccountInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreateAccountInteractorFactory : Function2<Scope, ParametersHolder, CreateAccountInteractor> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): CreateAccountInteractor {
    return CreateAccountInteractor(
      koinScope.get<AuthApi>(),
    )
  }
}
