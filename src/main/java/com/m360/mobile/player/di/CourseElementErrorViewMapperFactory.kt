/*
 * Builds a CourseElementErrorViewMapper for Koin from its one dependency, which is resolved from
 * the scope by the constructor parameter's type.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.CourseElementErrorViewMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CourseElementErrorViewMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return CourseElementErrorViewMapper(scope.get())
    }
}
