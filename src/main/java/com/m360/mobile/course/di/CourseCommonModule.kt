package com.m360.mobile.course.di

import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

/**
 * The platform supplies the navigator that opens a course.
 */
fun courseCommonModule(courseNavigator: DependencyDefinition<CourseNavigator>) = module {
    declare(courseNavigator)
}
