/*
 * Presenter class whose constructor takes a caller-supplied CoroutineScope, its
 * ScreencastQuestionUiModelMapper, the error view mapper, the course element interactor and
 * PlayerAnalytics. It takes no media interactors.
 */
package com.m360.mobile.player.courseelements.ui.screencast.question.presenter

import com.m360.mobile.player.courseelements.core.interactor.GetCourseElementInteractor
import com.m360.mobile.player.courseelements.ui.CourseElementErrorViewMapper
import com.m360.mobile.player.courseplayer.core.boundary.PlayerAnalytics
import kotlinx.coroutines.CoroutineScope

class ScreencastQuestionPresenter(
    scope: CoroutineScope,
    uiModelMapper: ScreencastQuestionUiModelMapper,
    errorViewMapper: CourseElementErrorViewMapper,
    interactor: GetCourseElementInteractor,
    analytics: PlayerAnalytics,
)
