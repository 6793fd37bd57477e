/*
 * Supplies Koin with a LoginUiModelMapper, which takes no dependencies, so nothing is looked up in
 * the scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.ui.login.LoginUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoginUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * Each invocation returns a newly constructed mapper.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) = LoginUiModelMapper()

}
