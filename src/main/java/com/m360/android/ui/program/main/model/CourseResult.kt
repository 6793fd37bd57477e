package com.m360.android.ui.program.main.model

/**
 * The success condition of a course in the agenda, and whether the user met it.
 */
data class CourseResult(
    val result: String,
    val achieved: Boolean,
)
