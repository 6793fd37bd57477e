/*
 * Creates a CourseEndUiModelMapper that needs no dependencies; neither the scope nor the
 * parameters are used, and each call returns a new instance.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.end.presenter.CourseEndUiModelMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CourseEndUiModelMapperFactory: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = CourseEndUiModelMapper()
}
