/*
 * Declares forum destinations. ElementComments names a course element's comment thread, with its
 * course and an optional program.
 */
package com.m360.mobile.forum.navigation

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.util.Id
import com.m360.mobile.util.navigation.Navigation

abstract class ForumNavigation : Navigation() {

    /** The comments (forum) of a course element. */
    data class ElementComments(
        val elementId: Id<CourseElement>,
        val elementType: CourseElement.Type,
        val courseId: String,
        val programId: String? = null,
    ) : ForumNavigation()
}
