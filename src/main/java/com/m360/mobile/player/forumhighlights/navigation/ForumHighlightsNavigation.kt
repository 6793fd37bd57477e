/*
 * Navigation events from forum highlights: ShowComments names a question by element id and type,
 * and ShowUser names a user by id.
 */
package com.m360.mobile.player.forumhighlights.navigation

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.util.Id
import com.m360.mobile.util.navigation.Navigation

sealed class ForumHighlightsNavigation : Navigation() {
    data class ShowComments(val questionId: Id<CourseElement>, val elementType: CourseElement.Type) : ForumHighlightsNavigation()

    data class ShowUser(val userId: String) : ForumHighlightsNavigation()
}
