/*
 * Opens each navigation request by starting a new Activity from the given one, with an intent
 * ManagerDashboardActivity.createIntent builds for it.
 */
package com.m360.mobile.managerdashboard.navigation

import androidx.fragment.app.FragmentActivity

class ContextManagerDashboardNavigator(private val activity: FragmentActivity) : ManagerDashboardNavigator {
    override fun navigate(navigation: ManagerDashboardNavigation) {
        activity.startActivity(ManagerDashboardActivity.createIntent(activity, navigation))
    }
}
