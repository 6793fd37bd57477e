/*
 * Presents an untyped upstream flow as a flow of path navigations, and each collect subscribes to
 * the upstream anew through the filtering collector.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.path.navigation.PathNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PathNavigationFilterFlow(private val upstream: Flow<Any>) : Flow<PathNavigation> {
    override suspend fun collect(collector: FlowCollector<PathNavigation>) {
        upstream.collect(PathNavigationFilterCollector<Any>(collector))
    }
}
