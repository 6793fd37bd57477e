/*
 * Constructs a TrueFalseCorrectionUiModelMapper for Koin, pulling both constructor arguments from
 * the scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.truefalse.correction.presenter.TrueFalseCorrectionUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TrueFalseCorrectionUiModelMapperFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Kotlin infers each lookup's type from the matching parameter, and Koin throws if either type
     * has no definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = TrueFalseCorrectionUiModelMapper(
        scope.get(),
        scope.get()
    )
}
