package com.m360.android.ui.debug.model

import com.m360.mobile.util.navigation.Navigation

/**
 * Restarts the app from its landing screen, opening url when it is given.
 */
data class LandingNavigation(val url: String?) : Navigation()

data class PluginNavigation(val url: String) : Navigation()

data object BatchDebugNavigation : Navigation()
