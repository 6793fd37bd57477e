/*
 * Presents any flow as a flow of program navigation events, filtering them lazily whenever a
 * collector subscribes.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.program.navigation.ProgramNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgramNavigationFilterFlow<T>(
    private val flow: Flow<T>,
) : Flow<ProgramNavigation> {
    override suspend fun collect(collector: FlowCollector<ProgramNavigation>) {
        // Wrapping happens once per collect call.
        flow.collect(
            ProgramNavigationFilterCollector(collector),
        )
    }
}
