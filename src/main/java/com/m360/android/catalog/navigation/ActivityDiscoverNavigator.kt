/*
 * Opens DiscoverActivity from the given activity for each discover navigation, passing its title,
 * language and group id into createIntent.
 */
package com.m360.android.catalog.navigation

import android.app.Activity
import com.m360.android.catalog.ui.discover.DiscoverActivity
import com.m360.mobile.catalog.navigation.DiscoverNavigation
import com.m360.mobile.catalog.navigation.DiscoverNavigator

class ActivityDiscoverNavigator(private val activity: Activity) : DiscoverNavigator {
    override fun navigate(navigation: DiscoverNavigation) = activity.startActivity(
        DiscoverActivity.createIntent(activity, navigation.title, navigation.language, navigation.groupId),
    )
}
