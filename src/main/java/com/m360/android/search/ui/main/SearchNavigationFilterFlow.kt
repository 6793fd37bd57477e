/*
 * Exposes an untyped upstream flow as a flow of search navigations, and every collect starts a
 * fresh upstream collection through the filtering collector.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.search.navigation.SearchNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchNavigationFilterFlow(private val upstream: Flow<Any>) : Flow<SearchNavigation> {
    override suspend fun collect(collector: FlowCollector<SearchNavigation>) {
        upstream.collect(SearchNavigationFilterCollector<Any>(collector))
    }
}
