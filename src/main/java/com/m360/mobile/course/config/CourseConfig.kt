package com.m360.mobile.course.config

import com.m360.mobile.config.core.BooleanConfigParameter

object CourseConfig {
    val isRusticiFreeCourseOfflineEnabled =
        BooleanConfigParameter(id = "is_rustici_free_course_offline_enabled", defaultValue = false)
    val isRusticiGlobalizationEnabled =
        BooleanConfigParameter(id = "is_rustici_globalization_enabled", defaultValue = false)
    val isRusticiLinearPathOfflineEnabled =
        BooleanConfigParameter(id = "is_rustici_linear_path_offline_enabled", defaultValue = false)
    val isRusticiNonLinearPathOfflineEnabled =
        BooleanConfigParameter(id = "is_rustici_non_linear_path_offline_enabled", defaultValue = false)
}
