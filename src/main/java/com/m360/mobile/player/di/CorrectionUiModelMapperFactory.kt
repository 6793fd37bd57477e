/*
 * Creates a CorrectionUiModelMapper for Koin from eight dependencies, each looked up in the scope
 * given to invoke.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.correction.ui.CorrectionUiModelMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CorrectionUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The arguments resolve left to right; if any argument type has no definition in the
        // scope, Koin throws before the mapper is built.
        return CorrectionUiModelMapper(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
