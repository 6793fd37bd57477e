/*
 * Creates a CourseUiModelMapper from four dependencies resolved in the Koin scope, covering course
 * and user images, external content labels and configuration.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.course.ui.CourseUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CourseUiModelMapperFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Named arguments tie each scope lookup to its parameter, so their order does not matter; the
     * result is typed as Any.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return CourseUiModelMapper(
            courseImageFactory = scope.get(),
            userImageFactory = scope.get(),
            externalContentLabelMapper = scope.get(),
            configRepository = scope.get(),
        )
    }
}
