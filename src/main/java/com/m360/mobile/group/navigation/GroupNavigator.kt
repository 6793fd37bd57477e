/*
 * Lets the platform open a group destination.
 */
package com.m360.mobile.group.navigation

interface GroupNavigator {
    fun navigate(navigation: GroupNavigation)
}
