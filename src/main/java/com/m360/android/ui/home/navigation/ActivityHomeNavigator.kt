/*
 * Carries out home navigations by starting HomeActivity from the given activity, as a fresh task
 * when asked, and then opens the password change when needed. Tab ids are HomeTab names, and toId
 * and fromId convert between them.
 */
package com.m360.android.ui.home.navigation

import android.app.Activity
import android.content.Intent
import com.m360.android.login.ui.changepassword.ChangePasswordActivity
import com.m360.android.ui.home.HomeActivity
import com.m360.mobile.home.navigation.HomeNavigation
import com.m360.mobile.home.navigation.HomeNavigator
import com.m360.mobile.util.navigation.HomeTab

class ActivityHomeNavigator(private val activity: Activity) : HomeNavigator {

    override fun navigate(navigation: HomeNavigation) {
        // Every navigation opens the first tab; HomeNavigation only decides the flags and whether
        // the password screen follows.
        val intent = HomeActivity.createIntent(activity, toId(HomeTab.entries.first()))
        if (navigation.clearBackStack) {
            // NEW_TASK with CLEAR_TASK removes every other activity in the task, so Back from home
            // leaves the app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
        // The password change opens over home when the login asked for it.
        if (navigation.needsUpdatePassword) activity.startActivity(ChangePasswordActivity.newIntent(activity))
    }

    companion object {
        fun toId(tab: HomeTab): String = tab.name

        /**
         * Example: null or a name that matches no entry gives HomeTab.entries.first().
         */
        fun fromId(id: String?): HomeTab = HomeTab.entries.firstOrNull { it.name == id } ?: HomeTab.entries.first()
    }
}
