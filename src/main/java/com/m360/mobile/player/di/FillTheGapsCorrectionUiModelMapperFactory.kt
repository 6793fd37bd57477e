/*
 * Produces a FillTheGapsCorrectionUiModelMapper whose two constructor arguments Koin resolves from
 * the scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.fillthegaps.correction.presenter.FillTheGapsCorrectionUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FillTheGapsCorrectionUiModelMapperFactory : (Scope, ParametersHolder) -> Any {
    /**
     * A new mapper is built per call, and a missing definition for either argument makes Koin
     * throw here.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = FillTheGapsCorrectionUiModelMapper(
        scope.get(),
        scope.get()
    )
}
