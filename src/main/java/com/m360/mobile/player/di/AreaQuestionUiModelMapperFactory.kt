/*
 * Gives Koin a factory that builds an AreaQuestionUiModelMapper from two dependencies found in the
 * scope passed to invoke.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.area.question.presenter.AreaQuestionUiModelMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AreaQuestionUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each scope.get() takes its type from the matching constructor parameter, so argument
        // order must follow the constructor signature.
        return AreaQuestionUiModelMapper(
            scope.get(),
            scope.get()
        )
    }
}
