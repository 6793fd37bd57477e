/*
 * Builds a SheetPresenter by resolving eight collaborators from the Koin scope: a coroutine scope,
 * a UI model mapper, an error view mapper, interactors for the course element, the sheet PDF, the
 * media and media viewer navigation, and player analytics. The parameters holder is ignored, so
 * how the presenter is built depends only on what the scope binds.
 */
package com.m360.mobile.player.di

import com.m360.mobile.media.core.interactor.GetMediaInteractor
import com.m360.mobile.media.ui.navigation.GetMediaViewerNavigationInteractor
import com.m360.mobile.player.courseelements.core.interactor.GetCourseElementInteractor
import com.m360.mobile.player.courseelements.core.interactor.GetSheetPdfInteractor
import com.m360.mobile.player.courseelements.ui.CourseElementErrorViewMapper
import com.m360.mobile.player.courseelements.ui.sheet.presenter.SheetPresenter
import com.m360.mobile.player.courseelements.ui.sheet.presenter.SheetUiModelMapper
import com.m360.mobile.player.courseplayer.core.boundary.PlayerAnalytics
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SheetPresenterFactory: Function2<Scope, ParametersHolder, Any>  {

    /**
     * Each lookup passes a KClass, and the arguments are evaluated in the order written, so a
     * failure on an early type skips the later lookups.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any = SheetPresenter(
        scope = scope.get(CoroutineScope::class),
        uiModelMapper = scope.get(SheetUiModelMapper::class),
        errorViewMapper = scope.get(CourseElementErrorViewMapper::class),
        interactor = scope.get(GetCourseElementInteractor::class),
        sheetPdfInteractor = scope.get(GetSheetPdfInteractor::class),
        mediaInteractor = scope.get(GetMediaInteractor::class),
        analytics = scope.get(PlayerAnalytics::class),
        mediaViewerNavigationInteractor = scope.get(GetMediaViewerNavigationInteractor::class)
    )
}
