/*
 * Builds an OpenEndedCorrectionUiModelMapper, resolving its two positional constructor arguments
 * from the Koin scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.open.correction.OpenEndedCorrectionUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OpenEndedCorrectionUiModelMapperFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Each get() is typed by the parameter it fills, and every call yields a new mapper.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = OpenEndedCorrectionUiModelMapper(
        scope.get(),
        scope.get(),
    )
}
