/*
 * Builds a MultipleChoicesQuestionUiModelMapper, whose only dependency is a
 * DescriptionAndMediaUiModelMapper resolved from the Koin scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper
import com.m360.mobile.player.courseelements.ui.multiplechoices.question.presenter.MultipleChoicesQuestionUiModelMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MultipleChoicesQuestionUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The dependency is passed by position, so it must stay the constructor's first parameter;
     * parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = MultipleChoicesQuestionUiModelMapper(
        scope.get(DescriptionAndMediaUiModelMapper::class)
    )
}
