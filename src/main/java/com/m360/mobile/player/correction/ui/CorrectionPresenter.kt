/*
 * Declares a presenter constructed from a scope, a correction UI model mapper, an error view
 * mapper, a course element interactor and player analytics, none of which it keeps as a property.
 */
package com.m360.mobile.player.correction.ui

import com.m360.mobile.player.courseelements.core.interactor.GetCourseElementInteractor
import com.m360.mobile.player.courseelements.ui.CourseElementErrorViewMapper
import com.m360.mobile.player.courseplayer.core.boundary.PlayerAnalytics
import kotlinx.coroutines.CoroutineScope

class CorrectionPresenter(
    scope: CoroutineScope,
    uiModelMapper: CorrectionUiModelMapper,
    errorViewMapper: CourseElementErrorViewMapper,
    interactor: GetCourseElementInteractor,
    analytics: PlayerAnalytics,
)
