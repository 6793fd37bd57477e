/*
 * Constructs a DescriptionAndMediaUiModelMapper, resolving its three positional constructor
 * arguments from the Koin scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DescriptionAndMediaUiModelMapperFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Each scope.get() takes its type from the parameter it fills, so reordering these calls
     * follows the constructor's order.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = DescriptionAndMediaUiModelMapper(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
