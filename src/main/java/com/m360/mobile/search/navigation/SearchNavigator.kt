/*
 * Receives SearchNavigation requests; searchCommonModule registers the caller's implementation.
 */
package com.m360.mobile.search.navigation

interface SearchNavigator {
    fun navigate(navigation: SearchNavigation)
}
