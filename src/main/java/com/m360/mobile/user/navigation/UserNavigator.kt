package com.m360.mobile.user.navigation

interface UserNavigator {
    /** Opens the user's profile. */
    fun showUser(userId: String)
}
