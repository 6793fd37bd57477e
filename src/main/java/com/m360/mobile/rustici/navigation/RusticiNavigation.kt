/*
 * Abstract base for the navigation requests that RusticiNavigator receives.
 */
package com.m360.mobile.rustici.navigation

import com.m360.mobile.util.navigation.Navigation

abstract class RusticiNavigation : Navigation()
