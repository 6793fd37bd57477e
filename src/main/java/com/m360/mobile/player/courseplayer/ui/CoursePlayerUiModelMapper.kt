/*
 * Mapper built from ErrorUiModelMapper and CoursePlayerSummaryUiModelMapper; playerCommonModule
 * registers it through definedBy.
 */
package com.m360.mobile.player.courseplayer.ui

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.player.courseplayer.data.mapper.CoursePlayerSummaryUiModelMapper

class CoursePlayerUiModelMapper(
    errorUiModelMapper: ErrorUiModelMapper,
    summaryUiModelMapper: CoursePlayerSummaryUiModelMapper,
)
