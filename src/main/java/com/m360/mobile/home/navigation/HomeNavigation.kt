/*
 * Defines the home destination, with flags that clear the back stack or ask for a password update.
 */
package com.m360.mobile.home.navigation

import com.m360.mobile.util.navigation.Navigation

data class HomeNavigation(
    val clearBackStack: Boolean = false,
    val needsUpdatePassword: Boolean = false,
) : Navigation()
