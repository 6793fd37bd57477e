/*
 * Opens the change-forgotten-password screen from the given activity. The reset token travels to
 * that screen in the intent built by its newIntent.
 */
package com.m360.android.login.navigation

import android.app.Activity
import com.m360.android.login.ui.changeforgottenpassword.ChangeForgottenPasswordActivity
import com.m360.mobile.login.navigation.ChangeForgottenPasswordNavigator

class ActivityChangeForgottenPasswordNavigator(private val activity: Activity) : ChangeForgottenPasswordNavigator {
    override fun navigate(resetToken: String) {
        activity.startActivity(ChangeForgottenPasswordActivity.newIntent(activity, resetToken))
    }
}
