/*
 * Supplies Koin with a MagicLinkUiModelMapper, which needs no dependencies, so nothing is resolved
 * from the scope.
 */
package com.m360.mobile.login.di

import com.m360.mobile.login.ui.login.MagicLinkUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MagicLinkUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * Each invocation constructs a new mapper.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder) = MagicLinkUiModelMapper()

}
