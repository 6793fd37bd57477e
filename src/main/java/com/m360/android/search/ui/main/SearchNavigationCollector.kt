/*
 * Forwards each search navigation emitted by a flow to a navigator, and instances wrapping the
 * same navigator compare equal, so one can stand in for another.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.search.navigation.SearchNavigation
import com.m360.mobile.search.navigation.SearchNavigator
import kotlinx.coroutines.flow.FlowCollector

internal class SearchNavigationCollector(private val navigator: SearchNavigator) : FlowCollector<SearchNavigation> {
    override suspend fun emit(value: SearchNavigation) {
        return navigator.navigate(value)
    }

    // Two collectors are equal when they forward to the same navigator
    override fun equals(other: Any?): Boolean =
        other is SearchNavigationCollector && navigator == other.navigator

    /**
     * Derived from the navigator only, to agree with equals.
     */
    override fun hashCode(): Int = navigator.hashCode()
}
