/*
 * Supplies Koin with a LinkerCorrectionUiModelMapper, resolving its one constructor dependency
 * from the scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.linker.correction.LinkerCorrectionUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LinkerCorrectionUiModelMapperFactory : (Scope, ParametersHolder) -> Any {
    /**
     * The expression body builds a fresh mapper on each invocation, and Kotlin infers the lookup's
     * type from the parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = LinkerCorrectionUiModelMapper(
        scope.get()
    )
}
