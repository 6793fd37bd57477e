/*
 * Builds a PasswordLoginErrorUiModelMapper for Koin around the ErrorUiModelMapper resolved from
 * the requesting scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.login.ui.login.PasswordLoginErrorUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PasswordLoginErrorUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * Construction fails inside Koin if no ErrorUiModelMapper is defined for this scope.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) =
        PasswordLoginErrorUiModelMapper(koinScope.get<ErrorUiModelMapper>())

}
