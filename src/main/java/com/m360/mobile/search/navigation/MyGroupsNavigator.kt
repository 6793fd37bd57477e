/*
 * Interface that receives the MyGroupsNavigation object to act on.
 */
package com.m360.mobile.search.navigation

interface MyGroupsNavigator {
    fun navigate(navigation: MyGroupsNavigation)
}
