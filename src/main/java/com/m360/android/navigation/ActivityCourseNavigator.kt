package com.m360.android.navigation

import android.app.Activity
import com.m360.mobile.course.navigation.CourseNavigation
import com.m360.mobile.course.navigation.CourseNavigator

class ActivityCourseNavigator(activity: Activity) : CourseNavigator {

    override fun navigate(navigation: CourseNavigation) = Unit
}
