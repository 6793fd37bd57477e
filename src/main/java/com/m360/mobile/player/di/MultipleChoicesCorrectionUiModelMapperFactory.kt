/*
 * Creates a MultipleChoicesCorrectionUiModelMapper for Koin from one dependency looked up in the
 * scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.multiplechoices.correction.presenter.MultipleChoicesCorrectionUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MultipleChoicesCorrectionUiModelMapperFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Kotlin infers the lookup type from the constructor parameter, and each invocation returns a
     * new mapper instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = MultipleChoicesCorrectionUiModelMapper(
        scope.get()
    )
}
