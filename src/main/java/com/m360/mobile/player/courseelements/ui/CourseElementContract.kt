package com.m360.mobile.player.courseelements.ui

interface CourseElementContract {
    /** How an element page is shown: inside the player, for an attempt of a path session. */
    sealed interface Mode {
        data class Player(
            val pathSessionId: String?,
            val isActive: Boolean,
            val isSocialActionEnabled: Boolean,
        ) : Mode
    }
}
