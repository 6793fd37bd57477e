/*
 * A navigation request object with no parameters, for MyGroupsNavigator.
 */
package com.m360.mobile.search.navigation

import com.m360.mobile.util.navigation.Navigation

object MyGroupsNavigation : Navigation()
