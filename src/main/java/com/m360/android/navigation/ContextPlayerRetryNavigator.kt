package com.m360.android.navigation

import android.app.Activity
import com.m360.mobile.player.navigation.PlayerRetryNavigation
import com.m360.mobile.player.navigation.PlayerRetryNavigator
import com.m360.mobile.util.log.Logger

/**
 * No player screen exists yet to reopen, so the request is only logged.
 */
class ContextPlayerRetryNavigator(private val activity: Activity) : PlayerRetryNavigator {
    override fun navigate(navigation: PlayerRetryNavigation) {
        Logger.warn(this) { "No player screen to open for $navigation" }
    }
}
