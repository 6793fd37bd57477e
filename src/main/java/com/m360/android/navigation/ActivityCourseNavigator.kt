package com.m360.android.navigation

import android.app.Activity
import com.m360.mobile.course.navigation.CourseNavigation
import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.util.log.Logger

/**
 * No course screen exists yet to open, so the request is only logged.
 */
class ActivityCourseNavigator(private val activity: Activity) : CourseNavigator {
    override fun navigate(navigation: CourseNavigation) {
        Logger.warn(this) { "No course screen to open for $navigation" }
    }
}
