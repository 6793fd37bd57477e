package com.m360.mobile.program.navigation

import com.m360.mobile.util.navigation.Navigation

/**
 * Opens the program screen of the given program.
 */
data class ProgramNavigation(val programId: String) : Navigation()
