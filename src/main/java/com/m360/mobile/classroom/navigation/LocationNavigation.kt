package com.m360.mobile.classroom.navigation

import com.m360.mobile.util.navigation.Navigation

/**
 * A place to show: an address on a map, or a web page.
 */
sealed class LocationNavigation : Navigation() {
    data class Map(val location: String) : LocationNavigation()
    data class WebPage(val url: String) : LocationNavigation()
}
