/*
 * Maps each group navigation to its screen for the carried group id: Group opens GroupActivity and
 * Members opens GroupMembersActivity. Both are started from the held activity. The when is used as
 * a value, so it must cover every kind of GroupNavigation.
 */
package com.m360.android.navigation

import android.app.Activity
import com.m360.android.mygroups.ui.group.GroupActivity
import com.m360.android.mygroups.ui.groupmembers.GroupMembersActivity
import com.m360.mobile.group.navigation.GroupNavigation
import com.m360.mobile.group.navigation.GroupNavigator

class ContextGroupNavigator(private val activity: Activity) : GroupNavigator {

    override fun navigate(navigation: GroupNavigation) = activity.startActivity(
        when (navigation) {
            is GroupNavigation.Group -> GroupActivity.createIntent(activity, navigation.groupId)
            is GroupNavigation.Members -> GroupMembersActivity.createIntent(activity, navigation.groupId)
        },
    )
}
