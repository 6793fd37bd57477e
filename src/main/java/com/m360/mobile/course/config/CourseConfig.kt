/*
 * Declares boolean parameters for course offline modes and globalization, each false unless a
 * source supplies a value.
 */
package com.m360.mobile.course.config

import com.m360.mobile.config.core.BooleanConfigParameter

object CourseConfig {
    val isRusticiFreeCourseOfflineEnabled = BooleanConfigParameter("is_rustici_free_course_offline_enabled", false)
    val isRusticiGlobalizationEnabled = BooleanConfigParameter("is_rustici_globalization_enabled", false)
    val isRusticiLinearPathOfflineEnabled = BooleanConfigParameter("is_rustici_linear_path_offline_enabled", false)
    val isRusticiNonLinearPathOfflineEnabled = BooleanConfigParameter("is_rustici_non_linear_path_offline_enabled", false)
}
