/*
 * Bridges a flow of program navigation events to the program navigator: each emitted value becomes
 * one navigate call, in emission order.
 */
package com.m360.android.search.ui.main

import com.m360.mobile.program.navigation.ProgramNavigation
import com.m360.mobile.program.navigation.ProgramNavigator
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramNavigationCollector(
    private val navigator: ProgramNavigator,
) : FlowCollector<ProgramNavigation> {
    override suspend fun emit(value: ProgramNavigation) {
        navigator.navigate(value)
    }
}
