/*
 * Gives Koin a function that creates a ScreencastQuestionPresenter, pulling all five of its
 * constructor arguments from the calling scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.screencast.question.presenter.ScreencastQuestionPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScreencastQuestionPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // If any argument type has no definition, Koin throws here instead of returning a
        // presenter.
        return ScreencastQuestionPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
