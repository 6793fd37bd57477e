/*
 * Constructs a CourseSummaryPresenter on each invoke, wiring in its summary mapper and course
 * player repository from the Koin scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseplayer.core.boundary.CoursePlayerRepository
import com.m360.mobile.player.courseplayer.data.mapper.CoursePlayerSummaryUiModelMapper
import com.m360.mobile.player.courseplayer.ui.presenter.CourseSummaryPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CourseSummaryPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Both lookups run on each call, so both types must resolve from whichever scope invokes this.
     * A missing definition makes scope.get throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = CourseSummaryPresenter(
        coursePlayerSummaryUiModelMapper = scope.get<CoursePlayerSummaryUiModelMapper>(),
        coursePlayerRepository = scope.get<CoursePlayerRepository>(),
    )
}
