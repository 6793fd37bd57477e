/*
 * Maps each MyGroupsNavigation request to starting the my-groups screen, using an intent built
 * from the held activity.
 */
package com.m360.android.mygroups.navigation

import android.app.Activity
import android.content.Context
import com.m360.android.mygroups.ui.mygroups.MyGroupsActivity
import com.m360.mobile.search.navigation.MyGroupsNavigation
import com.m360.mobile.search.navigation.MyGroupsNavigator

class ContextMyGroupsNavigator(private val context: Activity) : MyGroupsNavigator {

    /**
     * The when has one branch, so every navigation value opens the same screen.
     */
    override fun navigate(navigation: MyGroupsNavigation) = when (navigation) {
        is MyGroupsNavigation -> navigateToMyGroups()
    }

    private fun navigateToMyGroups() {
        context.startActivity(MyGroupsActivity.Factory.createIntent(context))
    }
}
