/*
 * Sits between a flow of any element type and a course navigation collector.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.course.navigation.CourseNavigation
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the course navigation events
class CourseNavigationFilterCollector<T>(
    private val collector: FlowCollector<CourseNavigation>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The type check also smart-casts value; null and every other type are dropped without
        // error.
        if (value is CourseNavigation) {
            collector.emit(value)
        }
    }
}
