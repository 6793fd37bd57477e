/*
 * Builds the SSO login error UI model mapper around a general error mapper fetched from the Koin
 * scope at creation.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.ui.login.SsoLoginErrorUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SsoLoginErrorUiModelMapperFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(
        koinScope: Scope,
        parameters: ParametersHolder,
    ): Any = SsoLoginErrorUiModelMapper(
        errorUiModelMapper = koinScope.get(),
    )
}
