/*
 * Exposes an untyped upstream flow as a flow of course element navigations by filtering it through
 * the matching collector each time it is collected.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.player.navigation.CourseElementNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CourseElementNavigationFilterFlow(private val upstream: Flow<Any>) : Flow<CourseElementNavigation> {
    override suspend fun collect(collector: FlowCollector<CourseElementNavigation>) {
        upstream.collect(CourseElementNavigationFilterCollector<Any>(collector))
    }
}
