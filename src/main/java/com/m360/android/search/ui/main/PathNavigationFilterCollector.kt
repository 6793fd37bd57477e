/*
 * Narrows a stream of arbitrary values to path navigations, forwarding each match to the wrapped
 * collector and dropping everything else.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.path.navigation.PathNavigation
import kotlinx.coroutines.flow.FlowCollector

class PathNavigationFilterCollector<T>(private val collector: FlowCollector<PathNavigation>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is PathNavigation) {
            collector.emit(value)
        }
    }
}
