package com.m360.mobile.player.navigation

import com.m360.mobile.util.navigation.Navigation

abstract class PlayerRetryNavigation : Navigation() {
    /** Plays the course again, in a new attempt. */
    data class Retry(val courseId: String) : PlayerRetryNavigation()
}
