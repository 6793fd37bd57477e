package com.m360.mobile.validations.navigation

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.forum.navigation.ForumNavigation
import com.m360.mobile.util.toId
import com.m360.mobile.validations.core.entity.Correction

/**
 * The forum thread (comments) of a correction's question.
 */
fun forumNavigation(correction: Correction): ForumNavigation =
    ForumNavigation.ElementComments(correction.elementId.toId(), CourseElement.Type.QUESTION, correction.courseId)
