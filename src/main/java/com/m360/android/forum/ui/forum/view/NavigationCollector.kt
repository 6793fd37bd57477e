/*
 * Collects navigation values from a flow and forwards each one to the fragment's navigate method.
 */
package com.m360.android.forum.ui.forum.view

import com.m360.mobile.util.navigation.Navigation
import kotlinx.coroutines.flow.FlowCollector

class NavigationCollector(val fragment: ForumFragment) : FlowCollector<Navigation> {
    override suspend fun emit(value: Navigation) {
        fragment.navigate(value)
    }

}
