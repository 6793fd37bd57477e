/*
 * Runs external navigations from an activity. A deep link goes to DeeplinkNavigator, resolved with
 * this activity as its parameter, as a logged-in navigation. The when has one branch, so a new
 * ExternalNavigation kind will not compile here until it is handled.
 */
package com.m360.android.util.navigator

import android.app.Activity
import com.m360.mobile.deeplink.navigation.DeeplinkNavigator
import com.m360.mobile.util.navigation.ExternalNavigation
import com.m360.mobile.util.navigation.ExternalNavigator
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class AndroidExternalNavigator(private val activity: Activity) : ExternalNavigator {

    // DeeplinkNavigator is resolved on use: it holds an ExternalNavigator itself.
    override fun navigate(navigation: ExternalNavigation) = when (navigation) {
        is ExternalNavigation.DeepLink ->
            activity.get<DeeplinkNavigator> { parametersOf(activity) }.navigate(navigation.path, isLoggedIn = true)
    }
}
