/*
 * Interface with a single method that takes a PathNavigation request.
 */
package com.m360.mobile.path.navigation

interface PathNavigator {
    fun navigate(navigation: PathNavigation)
}
