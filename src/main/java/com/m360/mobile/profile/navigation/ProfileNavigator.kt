package com.m360.mobile.profile.navigation

interface ProfileNavigator {
    /** Opens the user's profile. */
    fun showProfile(userId: String)
}
