/*
 * Supplies Koin with a function that creates a new CorrectionPresenter on each call, resolving all
 * five constructor arguments from the calling scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.correction.ui.CorrectionPresenter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CorrectionPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The declared return type is Any, so the caller has to cast the result back to the
        // presenter type.
        return CorrectionPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
