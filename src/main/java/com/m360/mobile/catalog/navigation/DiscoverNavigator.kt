/*
 * Declares a single navigate call taking a DiscoverNavigation.
 */
package com.m360.mobile.catalog.navigation

interface DiscoverNavigator {
    fun navigate(navigation: DiscoverNavigation)
}
