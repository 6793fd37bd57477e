package com.m360.mobile.player.courseelements.core.entity

/**
 * The end of a finished attempt: its result and what the learner may do next.
 */
data class CourseEnd(
    val isSuccess: Boolean,
    val score: Int?,
    val isRetryEnabled: Boolean,
    val isReactionsEnabled: Boolean,
    val nextStepCourseId: String?,
)
