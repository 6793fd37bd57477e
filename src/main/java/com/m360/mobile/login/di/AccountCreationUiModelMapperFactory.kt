/*
 * Constructs a fresh AccountCreationUiModelMapper each time it is invoked; the mapper takes no
 * dependencies, so neither the scope nor the parameters holder is read.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.ui.accountcreation.presenter.AccountCreationUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountCreationUiModelMapperFactory : Function2<Scope, ParametersHolder, AccountCreationUiModelMapper> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): AccountCreationUiModelMapper {
    return AccountCreationUiModelMapper()
  }
}
