/*
 * Hands each path navigation event collected from a flow directly to the path navigator, in the
 * order emitted.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.path.navigation.PathNavigation
import com.m360.mobile.path.navigation.PathNavigator
import kotlinx.coroutines.flow.FlowCollector

internal class PathNavigationCollector(
    private val navigator: PathNavigator,
) : FlowCollector<PathNavigation> {
    override suspend fun emit(value: PathNavigation) {
        navigator.navigate(value)
    }
}
