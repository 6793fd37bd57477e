/*
 * Interface that receives any RusticiNavigation subclass to act on.
 */
package com.m360.mobile.rustici.navigation

interface RusticiNavigator {
    fun navigate(navigation: RusticiNavigation)
}
