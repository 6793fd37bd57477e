/*
 * Narrows a stream of arbitrary values to search navigations, forwarding matches to the wrapped
 * collector and dropping the rest.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.search.navigation.SearchNavigation
import kotlinx.coroutines.flow.FlowCollector

class SearchNavigationFilterCollector<T>(private val collector: FlowCollector<SearchNavigation>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is SearchNavigation) {
            collector.emit(value)
        }
    }
}
