/*
 * Interface receiving CourseElementNavigation events; playerCommonModule declares its supplied
 * definition.
 */
package com.m360.mobile.player.navigation

interface CommonCourseElementNavigator {
    fun navigate(navigation: CourseElementNavigation)
}
