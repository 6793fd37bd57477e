package com.m360.android.classroom.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.m360.mobile.classroom.navigation.LocationNavigation
import com.m360.mobile.classroom.navigation.LocationNavigator

/**
 * Shows an address in the maps app, or a web page in the browser.
 */
class ContextLocationNavigator(private val activity: Activity) : LocationNavigator {
    override fun navigate(navigation: LocationNavigation) {
        val uri = when (navigation) {
            is LocationNavigation.Map -> Uri.parse("geo:0,0?q=" + Uri.encode(navigation.location))
            is LocationNavigation.WebPage -> Uri.parse(navigation.url)
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
