/*
 * Forwards each course element navigation emitted by a flow to a shared navigator, so the
 * collector can be passed to collect and compared with other collectors by that navigator.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.player.navigation.CommonCourseElementNavigator
import com.m360.mobile.player.navigation.CourseElementNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class CourseElementNavigationCollector(private val navigator: CommonCourseElementNavigator) : FlowCollector<CourseElementNavigation> {
    override suspend fun emit(value: CourseElementNavigation) {
        return navigator.navigate(value)
    }

    // Two collectors are equal when they forward to the same navigator
    override fun equals(other: Any?): Boolean =
        other is CourseElementNavigationCollector && navigator == other.navigator

    /**
     * Hashes the navigator alone, keeping hashCode consistent with equals.
     */
    override fun hashCode(): Int = navigator.hashCode()
}
