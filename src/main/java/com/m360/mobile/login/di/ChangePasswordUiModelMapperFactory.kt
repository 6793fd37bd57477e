/*
 * Builds the change-password UI model mapper, fetching its error mapper from the Koin scope in
 * effect when the mapper is requested.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.ui.changepassword.ChangePasswordUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ChangePasswordUiModelMapperFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(
        koinScope: Scope,
        parameters: ParametersHolder,
    ): Any = ChangePasswordUiModelMapper(
        errorUiModelMapper = koinScope.get(),
    )
}
