package com.m360.android.navigation

import android.app.Activity
import com.m360.mobile.player.navigation.PlayerRetryNavigation
import com.m360.mobile.player.navigation.PlayerRetryNavigator

class ContextPlayerRetryNavigator(activity: Activity) : PlayerRetryNavigator {

    override fun navigate(navigation: PlayerRetryNavigation) = Unit
}
