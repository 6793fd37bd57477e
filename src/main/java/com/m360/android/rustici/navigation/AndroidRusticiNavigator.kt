/*
 * Handles every RusticiNavigation by returning Unit at once, so no screen opens and nothing is
 * recorded.
 */
package com.m360.android.rustici.navigation

import android.app.Activity
import com.m360.mobile.rustici.navigation.RusticiNavigation
import com.m360.mobile.rustici.navigation.RusticiNavigator

class AndroidRusticiNavigator(activity: Activity) : RusticiNavigator {

    override fun navigate(navigation: RusticiNavigation) = Unit
}
