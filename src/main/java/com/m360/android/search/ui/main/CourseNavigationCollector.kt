/*
 * Forwards every course navigation event collected from a flow straight to the injected navigator,
 * one navigate call per value.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.course.navigation.CourseNavigation
import com.m360.mobile.course.navigation.CourseNavigator
import kotlinx.coroutines.flow.FlowCollector

internal class CourseNavigationCollector(
    private val navigator: CourseNavigator,
) : FlowCollector<CourseNavigation> {
    override suspend fun emit(value: CourseNavigation) {
        navigator.navigate(value)
    }
}
