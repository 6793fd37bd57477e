/*
 * Opens an external plugin from a URL for the path named by pathId.
 */
package com.m360.mobile.externalplugin.navigation

interface ExternalPluginNavigator {
    fun navigateToExternalPlugin(url: String, pathId: String)
}
