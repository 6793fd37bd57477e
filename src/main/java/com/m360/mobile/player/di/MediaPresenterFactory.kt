/*
 * Builds a MediaPresenter by pulling seven collaborators from the Koin scope: a coroutine scope, a
 * UI model mapper, an error view mapper, interactors for the course element, the media and media
 * viewer navigation, and player analytics. The presenter receives every dependency through its
 * constructor, so this factory is the single place where that wiring is decided.
 */
package com.m360.mobile.player.di

import com.m360.mobile.media.core.interactor.GetMediaInteractor
import com.m360.mobile.media.ui.navigation.GetMediaViewerNavigationInteractor
import com.m360.mobile.player.courseelements.core.interactor.GetCourseElementInteractor
import com.m360.mobile.player.courseelements.ui.CourseElementErrorViewMapper
import com.m360.mobile.player.courseelements.ui.media.presenter.MediaPresenter
import com.m360.mobile.player.courseelements.ui.media.presenter.MediaUiModelMapper
import com.m360.mobile.player.courseplayer.core.boundary.PlayerAnalytics
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MediaPresenterFactory: Function2<Scope, ParametersHolder, Any> {
    /**
     * Resolution follows argument order, and a missing binding for any type stops construction;
     * the parameters holder goes unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = MediaPresenter(
        scope = scope.get<CoroutineScope>(),
        uiModelMapper = scope.get<MediaUiModelMapper>(),
        errorViewMapper = scope.get<CourseElementErrorViewMapper>(),
        interactor = scope.get<GetCourseElementInteractor>(),
        mediaInteractor = scope.get<GetMediaInteractor>(),
        analytics = scope.get<PlayerAnalytics>(),
        mediaViewerNavigationInteractor = scope.get<GetMediaViewerNavigationInteractor>()
    )
}
