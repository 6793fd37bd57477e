/*
 * Navigation event that points at one element of one course and carries the element's type.
 * CommonCourseElementNavigator receives it.
 */
package com.m360.mobile.player.navigation

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.util.Id
import com.m360.mobile.util.navigation.Navigation

data class CourseElementNavigation(
    val elementId: Id<CourseElement>,
    val courseId: Id<Course>,
    val type: CourseElement.Type,
) : Navigation()
