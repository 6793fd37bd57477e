package com.m360.mobile.player.course.core.entity

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import kotlinx.serialization.Serializable

/**
 * A course as the player plays it: its elements in order and whether social actions show, and its media files.
 */
@Serializable
data class CourseToPlay(
    val course: Course,
    val elements: List<CourseElement>,
    val isSocialActionsEnabled: Boolean,
    val mediaIds: List<String> = emptyList(),
)
