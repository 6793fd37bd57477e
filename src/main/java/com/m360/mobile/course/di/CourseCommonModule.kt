package com.m360.mobile.course.di

import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.course.ui.mapper.ExternalContentLabelMapper
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.util.Id
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

/**
 * The platform supplies the navigator that opens a course.
 */
fun courseCommonModule(courseNavigator: DependencyDefinition<CourseNavigator>) = module {
    declare(courseNavigator)
    // Plain stand-ins until the player and dashboard areas' classes land (program resolves them).
    factory<CourseRepository> { object : CourseRepository {} }
    factory<ExternalContentLabelMapper> { object : ExternalContentLabelMapper { override fun map(platformName: String): Int? = null } }
    factory<CourseImageFactory> {
        object : CourseImageFactory {
            override fun getImage(courseId: Id<Course>) = MediaContentImage(MediaContent(courseId, MediaContent.Remote(""), MediaContent.Local("", false)))
        }
    }
}
