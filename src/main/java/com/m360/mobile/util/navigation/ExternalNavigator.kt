/*
 * Receives ExternalNavigation destinations to carry out.
 */
package com.m360.mobile.util.navigation

interface ExternalNavigator {
    fun navigate(navigation: ExternalNavigation)
}
