/*
 * Presenter class built from a caller-supplied CoroutineScope and the course element interactor;
 * registered in playerCommonModule.
 */
package com.m360.mobile.player.elementviewer.ui

import com.m360.mobile.player.courseelements.core.interactor.GetCourseElementInteractor
import kotlinx.coroutines.CoroutineScope

class ElementViewerPresenter(
    coroutineScope: CoroutineScope,
    getCourseElementInteractor: GetCourseElementInteractor,
)
