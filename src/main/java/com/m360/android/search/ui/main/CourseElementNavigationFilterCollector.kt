/*
 * Narrows a stream of arbitrary values to course element navigations, passing matches on to a
 * wrapped collector.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.player.navigation.CourseElementNavigation
import kotlinx.coroutines.flow.FlowCollector

class CourseElementNavigationFilterCollector<T>(private val collector: FlowCollector<CourseElementNavigation>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any other value is silently dropped.
        if (value is CourseElementNavigation) {
            collector.emit(value)
        }
    }
}
