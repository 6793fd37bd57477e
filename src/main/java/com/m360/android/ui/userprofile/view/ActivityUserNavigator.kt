/*
 * Implements UserNavigator by starting the profile screen for a user id from the held activity.
 */
package com.m360.android.ui.userprofile.view

import android.app.Activity
import com.m360.mobile.user.navigation.UserNavigator

class ActivityUserNavigator(private val activity: Activity) : UserNavigator {
    override fun showUser(userId: String) {
        activity.startActivity(UserProfileActivity.createIntent(activity, userId))
    }
}
