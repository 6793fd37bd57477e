/*
 * Implemented on each platform to carry out a course navigation request.
 */
package com.m360.mobile.course.navigation

interface CourseNavigator {
    fun navigate(navigation: CourseNavigation)
}
