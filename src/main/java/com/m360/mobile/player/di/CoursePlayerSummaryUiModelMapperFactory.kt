/*
 * Returns a fresh CoursePlayerSummaryUiModelMapper on every invoke, without resolving anything
 * from the Koin scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseplayer.data.mapper.CoursePlayerSummaryUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoursePlayerSummaryUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The declared return type is Any, so callers get the mapper only by casting.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any {
        return CoursePlayerSummaryUiModelMapper()
    }
}
