/*
 * A navigation request that identifies a path by its id.
 */
package com.m360.mobile.path.navigation

import com.m360.mobile.util.navigation.Navigation

data class PathNavigation(val pathId: String) : Navigation()
