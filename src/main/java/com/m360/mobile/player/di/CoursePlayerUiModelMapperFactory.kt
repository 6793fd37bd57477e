/*
 * Builds a CoursePlayerUiModelMapper from two mappers resolved out of the Koin scope, one for
 * errors and one for the player summary.
 */
package com.m360.mobile.player.di

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.player.courseplayer.data.mapper.CoursePlayerSummaryUiModelMapper
import com.m360.mobile.player.courseplayer.ui.CoursePlayerUiModelMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoursePlayerUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * The lookups use KClass tokens rather than reified generics, which gives the same resolution;
     * parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any = CoursePlayerUiModelMapper(
        errorUiModelMapper = scope.get(ErrorUiModelMapper::class),
        summaryUiModelMapper = scope.get(CoursePlayerSummaryUiModelMapper::class)
    )
}
