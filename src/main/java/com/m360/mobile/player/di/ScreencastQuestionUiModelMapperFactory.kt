/*
 * Creates a ScreencastQuestionUiModelMapper for Koin, resolving both constructor arguments from
 * the scope by their parameter types on each invoke.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.screencast.question.presenter.ScreencastQuestionUiModelMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScreencastQuestionUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ScreencastQuestionUiModelMapper(
            scope.get(),
            scope.get()
        )
    }
}
