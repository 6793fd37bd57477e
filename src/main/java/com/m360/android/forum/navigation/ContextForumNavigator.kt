package com.m360.android.forum.navigation

import android.app.Activity
import com.m360.mobile.forum.navigation.ForumNavigation
import com.m360.mobile.forum.navigation.ForumNavigator

class ContextForumNavigator(activity: Activity) : ForumNavigator {

    override fun navigate(navigation: ForumNavigation) = Unit
}
