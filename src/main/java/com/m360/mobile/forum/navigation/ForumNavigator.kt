/*
 * Lets the platform open a forum destination.
 */
package com.m360.mobile.forum.navigation

interface ForumNavigator {
    fun navigate(navigation: ForumNavigation)
}
