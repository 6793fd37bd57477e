package com.m360.mobile.course.di

import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.Factory
import com.m360.mobile.util.di.Single
import org.koin.dsl.module

/**
 * The platform supplies the navigator that opens a course.
 */
fun courseCommonModule(courseNavigator: DependencyDefinition<CourseNavigator>) = module {
    when (courseNavigator) {
        is Factory -> factory(courseNavigator.qualifier, courseNavigator.definition)
        is Single -> single(courseNavigator.qualifier, courseNavigator.createdAtStart, courseNavigator.definition)
    }
}
