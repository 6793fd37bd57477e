/*
 * Builds a CourseEndPresenter from the Koin scope by resolving its coroutine scope, UI model
 * mapper, error mapper and course-end loading interactor; the parameters holder is never read.
 */
package com.m360.mobile.player.di

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.player.courseelements.core.interactor.LoadCourseEndElementInteractor
import com.m360.mobile.player.courseelements.ui.end.presenter.CourseEndPresenter
import com.m360.mobile.player.courseelements.ui.end.presenter.CourseEndUiModelMapper
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CourseEndPresenterFactory: Function2<Scope, ParametersHolder, Any> {
    /**
     * The arguments are resolved in the order written, so if any type has no binding in the scope,
     * the lookup fails and no presenter is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = CourseEndPresenter(
        scope = scope.get<CoroutineScope>(),
        uiModelMapper = scope.get<CourseEndUiModelMapper>(),
        errorUiModelMapper = scope.get<ErrorUiModelMapper>(),
        interactor = scope.get<LoadCourseEndElementInteractor>()
    )
}
