/*
 * Presenter class built from CoursePlayerSummaryUiModelMapper and a CoursePlayerRepository;
 * playerCommonModule registers it through definedBy.
 */
package com.m360.mobile.player.courseplayer.ui.presenter

import com.m360.mobile.player.courseplayer.core.boundary.CoursePlayerRepository
import com.m360.mobile.player.courseplayer.data.mapper.CoursePlayerSummaryUiModelMapper

class CourseSummaryPresenter(
    coursePlayerSummaryUiModelMapper: CoursePlayerSummaryUiModelMapper,
    coursePlayerRepository: CoursePlayerRepository,
)
