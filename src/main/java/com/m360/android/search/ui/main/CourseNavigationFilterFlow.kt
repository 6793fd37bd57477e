/*
 * Wraps any flow so that its collectors receive only the course navigation events.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.course.navigation.CourseNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CourseNavigationFilterFlow<T>(
    private val flow: Flow<T>,
) : Flow<CourseNavigation> {
    override suspend fun collect(collector: FlowCollector<CourseNavigation>) {
        // Each collect call starts a fresh upstream collection through a new filtering collector.
        flow.collect(
            CourseNavigationFilterCollector(collector),
        )
    }
}
