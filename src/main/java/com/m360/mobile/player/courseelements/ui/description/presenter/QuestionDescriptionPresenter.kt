/*
 * Presenter class whose constructor takes a caller-supplied CoroutineScope, its
 * QuestionDescriptionUiModelMapper, the course element error view mapper, the course element
 * interactor, a media interactor and a media viewer navigation interactor. playerCommonModule
 * registers it through definedBy.
 */
package com.m360.mobile.player.courseelements.ui.description.presenter

import com.m360.mobile.media.core.interactor.GetMediaInteractor
import com.m360.mobile.media.ui.navigation.GetMediaViewerNavigationInteractor
import com.m360.mobile.player.courseelements.core.interactor.GetCourseElementInteractor
import com.m360.mobile.player.courseelements.ui.CourseElementErrorViewMapper
import kotlinx.coroutines.CoroutineScope

class QuestionDescriptionPresenter(
    scope: CoroutineScope,
    uiModelMapper: QuestionDescriptionUiModelMapper,
    errorViewMapper: CourseElementErrorViewMapper,
    interactor: GetCourseElementInteractor,
    mediaInteractor: GetMediaInteractor,
    mediaViewerNavigationInteractor: GetMediaViewerNavigationInteractor,
)
