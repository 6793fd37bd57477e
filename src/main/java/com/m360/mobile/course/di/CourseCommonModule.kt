package com.m360.mobile.course.di

import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.course.ui.image.MediaCourseImageFactory
import com.m360.mobile.course.ui.mapper.ExternalContentLabelMapper
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The platform supplies the navigator that opens a course.
 */
fun courseCommonModule(courseNavigator: DependencyDefinition<CourseNavigator>) = module {
    declare(courseNavigator)
    factoryOf(::MediaCourseImageFactory) bind CourseImageFactory::class
    // No external content platform has a label of its own here.
    factory<ExternalContentLabelMapper> { object : ExternalContentLabelMapper { override fun map(platformName: String): Int? = null } }
}
