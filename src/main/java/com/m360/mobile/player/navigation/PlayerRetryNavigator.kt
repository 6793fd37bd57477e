/*
 * Interface receiving PlayerRetryNavigation events, such as the Retry emitted by the end page.
 */
package com.m360.mobile.player.navigation

interface PlayerRetryNavigator {
    fun navigate(navigation: PlayerRetryNavigation)
}
