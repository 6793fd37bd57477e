package com.m360.android.player.elementviewer.navigation

import android.app.Activity
import com.m360.mobile.player.navigation.CommonCourseElementNavigator
import com.m360.mobile.player.navigation.CourseElementNavigation
import com.m360.mobile.util.log.Logger

/**
 * No course element screen exists yet to open, so the request is only logged.
 */
class ContextCourseElementNavigator(activity: Activity) : CommonCourseElementNavigator {
    override fun navigate(navigation: CourseElementNavigation) {
        Logger.warn(this) { "No course element screen to open for $navigation" }
    }
}
