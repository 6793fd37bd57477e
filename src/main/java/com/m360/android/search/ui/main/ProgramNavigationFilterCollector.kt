/*
 * Lets a program navigation collector consume a flow of any element type.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.program.navigation.ProgramNavigation
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the program navigation events
class ProgramNavigationFilterCollector<T>(
    private val collector: FlowCollector<ProgramNavigation>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The type check smart-casts value; null and values of other types are dropped.
        if (value is ProgramNavigation) {
            collector.emit(value)
        }
    }
}
