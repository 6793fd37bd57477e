/*
 * Supplies Koin with a creator for QuestionDescriptionPresenter whose six constructor arguments
 * are all resolved from the scope passed to invoke.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.description.presenter.QuestionDescriptionPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class QuestionDescriptionPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The six lookups run in parameter order, and each one's type is inferred from the
        // constructor signature.
        return QuestionDescriptionPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
