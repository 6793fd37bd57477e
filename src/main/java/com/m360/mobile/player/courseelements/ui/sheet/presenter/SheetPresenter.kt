/*
 * Presenter class built on a caller-supplied CoroutineScope. Besides its SheetUiModelMapper, the
 * error view mapper and the course element interactor, which the other element presenters also
 * take, it receives a sheet PDF interactor, a media interactor, PlayerAnalytics and a media viewer
 * navigation interactor.
 */
package com.m360.mobile.player.courseelements.ui.sheet.presenter

import com.m360.mobile.media.core.interactor.GetMediaInteractor
import com.m360.mobile.media.ui.navigation.GetMediaViewerNavigationInteractor
import com.m360.mobile.player.courseelements.core.interactor.GetCourseElementInteractor
import com.m360.mobile.player.courseelements.core.interactor.GetSheetPdfInteractor
import com.m360.mobile.player.courseelements.ui.CourseElementErrorViewMapper
import com.m360.mobile.player.courseplayer.core.boundary.PlayerAnalytics
import kotlinx.coroutines.CoroutineScope

class SheetPresenter(
    scope: CoroutineScope,
    uiModelMapper: SheetUiModelMapper,
    errorViewMapper: CourseElementErrorViewMapper,
    interactor: GetCourseElementInteractor,
    sheetPdfInteractor: GetSheetPdfInteractor,
    mediaInteractor: GetMediaInteractor,
    analytics: PlayerAnalytics,
    mediaViewerNavigationInteractor: GetMediaViewerNavigationInteractor,
)
