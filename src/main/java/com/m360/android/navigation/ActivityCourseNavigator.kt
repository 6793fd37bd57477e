/*
 * Turns a course navigation into starting the course player for its course id from the held
 * activity. It passes restart false, whereas the retry navigator passes true.
 */
package com.m360.android.navigation

import android.app.Activity
import com.m360.android.player.courseplayer.ui.view.CoursePlayerActivity
import com.m360.mobile.course.navigation.CourseNavigation
import com.m360.mobile.course.navigation.CourseNavigator

/**
 * Opens the course in the player.
 */
class ActivityCourseNavigator(private val activity: Activity) : CourseNavigator {
    override fun navigate(navigation: CourseNavigation) {
        activity.startActivity(CoursePlayerActivity.newIntent(activity, navigation.courseId, restart = false))
    }
}
