/*
 * Builds MagicLinkLoginErrorUiModelMapper on top of an ErrorUiModelMapper from the Koin scope, the
 * same type the account-creation presenter factory requests, so both use whatever definition of
 * that type the scope holds.
 */
package com.m360.mobile.login.di

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.login.ui.login.MagicLinkLoginErrorUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MagicLinkLoginErrorUiModelMapperFactory : Function2<Scope, ParametersHolder, MagicLinkLoginErrorUiModelMapper> {
  override fun invoke(koinScope: Scope, parametersHolder: ParametersHolder): MagicLinkLoginErrorUiModelMapper {
    return MagicLinkLoginErrorUiModelMapper(
      koinScope.get<ErrorUiModelMapper>(),
    )
  }
}
