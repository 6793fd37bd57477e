/*
 * Platform entry point that takes each LocationNavigation, either a map address or a web page.
 */
package com.m360.mobile.classroom.navigation

interface LocationNavigator {
    fun navigate(navigation: LocationNavigation)
}
