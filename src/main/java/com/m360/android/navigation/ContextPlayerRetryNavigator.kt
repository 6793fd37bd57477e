/*
 * Handles the player's retry requests. A Retry starts the course player for its course with
 * restart true. Any other kind of request only logs a warning and opens nothing.
 */
package com.m360.android.navigation

import android.app.Activity
import com.m360.android.player.courseplayer.ui.view.CoursePlayerActivity
import com.m360.mobile.player.navigation.PlayerRetryNavigation
import com.m360.mobile.player.navigation.PlayerRetryNavigator
import com.m360.mobile.util.log.Logger

/**
 * Plays a course again in a new attempt.
 */
class ContextPlayerRetryNavigator(private val activity: Activity) : PlayerRetryNavigator {
    override fun navigate(navigation: PlayerRetryNavigation) {
        // Only the Retry case is matched here, so every other PlayerRetryNavigation falls through
        // to the else branch.
        if (navigation is PlayerRetryNavigation.Retry) {
            activity.startActivity(CoursePlayerActivity.newIntent(activity, navigation.courseId, restart = true))
        } else {
            Logger.warn(this) { "No player screen to open for $navigation" }
        }
    }
}
