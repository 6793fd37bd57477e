/*
 * Creates an ElementViewerPresenter from a course element interactor and a CoroutineScope, both
 * taken from the Koin scope passed to invoke.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.core.interactor.GetCourseElementInteractor
import com.m360.mobile.player.elementviewer.ui.ElementViewerPresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ElementViewerPresenterFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The CoroutineScope is resolved here, not created here, so the presenter's coroutines follow
     * whatever lifetime that Koin definition gives it.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = ElementViewerPresenter(
        coroutineScope = scope.get<CoroutineScope>(),
        getCourseElementInteractor = scope.get<GetCourseElementInteractor>(),
    )
}
