/*
 * Starts PlayerForumActivity from the given activity for a forum navigation; for element comments
 * it passes the element id and type, the course and the program, and no path session.
 */
package com.m360.android.forum.navigation

import android.app.Activity
import com.m360.android.forum.ui.forum.view.PlayerForumActivity
import com.m360.mobile.forum.navigation.ForumNavigation
import com.m360.mobile.forum.navigation.ForumNavigator

class ContextForumNavigator(private val activity: Activity) : ForumNavigator {

    override fun navigate(navigation: ForumNavigation) {
        when (navigation) {
            is ForumNavigation.ElementComments -> activity.startActivity(
                PlayerForumActivity.newIntent(
                    activity,
                    navigation.elementId,
                    navigation.elementType,
                    navigation.courseId,
                    navigation.programId,
                    pathSessionId = null,
                ),
            )
        }
    }
}
