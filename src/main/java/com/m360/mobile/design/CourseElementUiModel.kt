/*
 * A course element's display fields, plus its course id and an enabled flag.
 */
package com.m360.mobile.design

data class CourseElementUiModel(
    val id: String,
    val icon: Int,
    val title: String,
    val type: String,
    val courseId: String,
    val enabled: Boolean,
)
