/*
 * Opens a user's profile by starting UserProfileActivity from the held activity, with an intent
 * that newIntent-style factory builds for that user id.
 */
package com.m360.android.profile

import android.app.Activity
import com.m360.android.ui.userprofile.view.UserProfileActivity
import com.m360.mobile.profile.navigation.ProfileNavigator

class ContextProfileNavigator(private val activity: Activity) : ProfileNavigator {
    override fun showProfile(userId: String) {
        activity.startActivity(UserProfileActivity.createIntent(activity, userId))
    }
}
