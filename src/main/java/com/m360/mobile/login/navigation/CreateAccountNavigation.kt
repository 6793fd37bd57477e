/*
 * Navigation event that carries one sign token string.
 */
package com.m360.mobile.login.navigation

import com.m360.mobile.util.navigation.Navigation

data class CreateAccountNavigation(val signToken: String) : Navigation()
