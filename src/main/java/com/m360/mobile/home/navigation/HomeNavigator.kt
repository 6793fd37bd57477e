/*
 * Lets the platform open the home destination.
 */
package com.m360.mobile.home.navigation

interface HomeNavigator {
    fun navigate(navigation: HomeNavigation)
}
