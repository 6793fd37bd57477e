/*
 * Resolves the account-creation presenter's collaborators from a Koin scope and hands them to its
 * constructor, so the presenter gets the scope's coroutine scope, mappers and interactors instead
 * of building them itself. The class is a Function2 of scope and parameters, so it can serve
 * directly as a definition body; it ignores the parameters holder, so only the scope supplies
 * values.
 */
package com.m360.mobile.login.di

import com.m360.mobile.account.core.interactor.AgreeToLegalUrlsInteractor
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.login.core.interactor.CreateAccountInteractor
import com.m360.mobile.login.core.interactor.GetPasswordRestrictionInteractor
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import com.m360.mobile.login.ui.accountcreation.presenter.AccountCreationPresenter
import com.m360.mobile.login.ui.accountcreation.presenter.AccountCreationUiModelMapper
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountCreationPresenterFactory : Function2<Scope, ParametersHolder, AccountCreationPresenter> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): AccountCreationPresenter {
    // Arguments are passed positionally in this order, and a missing definition for any requested
    // type makes its get call fail when the factory runs.
    return AccountCreationPresenter(
      koinScope.get<CoroutineScope>(),
      koinScope.get<AccountCreationUiModelMapper>(),
      koinScope.get<CreateAccountInteractor>(),
      koinScope.get<TokenLoginInteractor>(),
      koinScope.get<GetPasswordRestrictionInteractor>(),
      koinScope.get<AgreeToLegalUrlsInteractor>(),
      koinScope.get<ErrorUiModelMapper>(),
    )
  }
}
