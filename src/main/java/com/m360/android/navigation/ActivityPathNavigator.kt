package com.m360.android.navigation

import androidx.fragment.app.FragmentActivity
import com.m360.mobile.path.navigation.PathNavigation
import com.m360.mobile.path.navigation.PathNavigator
import com.m360.mobile.util.log.Logger
import com.m360.mobile.util.network.UrlConfigProvider

/**
 * No path screen exists yet to open, so the request is only logged.
 */
class ActivityPathNavigator(
    private val activity: FragmentActivity,
    private val urlConfigProvider: UrlConfigProvider,
) : PathNavigator {
    override fun navigate(navigation: PathNavigation) {
        Logger.warn(this) { "No path screen to open for $navigation" }
    }
}
