/*
 * Builds GetPasswordRestrictionInteractor from the company API and the auth API, both taken from
 * the Koin scope. The account-creation and forgotten-password presenter factories both request
 * this interactor type.
 */
package com.m360.mobile.login.di

import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.company.data.api.CompanyApi
import com.m360.mobile.login.core.interactor.GetPasswordRestrictionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPasswordRestrictionInteractorFactory : Function2<Scope, ParametersHolder, GetPasswordRestrictionInteractor> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): GetPasswordRestrictionInteractor {
    return GetPasswordRestrictionInteractor(
      koinScope.get<CompanyApi>(),
      koinScope.get<AuthApi>(),
    )
  }
}
