/*
 * Opens an external plugin's URL with an ACTION_VIEW intent, and the system picks the app that
 * handles it. If no installed app can handle the URL, startActivity throws
 * ActivityNotFoundException, which this class does not catch.
 */
package com.m360.android.navigation

import android.app.Activity
import android.content.Intent
import androidx.core.net.toUri
import com.m360.mobile.externalplugin.navigation.ExternalPluginNavigator

class ContextExternalPluginNavigator(private val activity: Activity) : ExternalPluginNavigator {

    override fun navigateToExternalPlugin(url: String, pathId: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    }
}
