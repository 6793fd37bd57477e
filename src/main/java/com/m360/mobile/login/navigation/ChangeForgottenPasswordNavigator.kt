package com.m360.mobile.login.navigation

interface ChangeForgottenPasswordNavigator {
    /** Opens the new-password screen of a reset link's token. */
    fun navigate(resetToken: String)
}
