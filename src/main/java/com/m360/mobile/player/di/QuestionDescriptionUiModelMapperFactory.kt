/*
 * Builds a QuestionDescriptionUiModelMapper for Koin from two dependencies in the given scope and
 * returns it as Any for the caller to cast.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.description.presenter.QuestionDescriptionUiModelMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class QuestionDescriptionUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return QuestionDescriptionUiModelMapper(
            scope.get(),
            scope.get()
        )
    }
}
