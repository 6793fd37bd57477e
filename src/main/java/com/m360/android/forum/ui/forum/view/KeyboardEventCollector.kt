/*
 * Collects keyboard events from a flow and hands each one to the fragment's manageKeyboard in
 * emission order.
 */
package com.m360.android.forum.ui.forum.view

import com.m360.mobile.forum.ui.forum.model.KeyboardEvent
import kotlinx.coroutines.flow.FlowCollector

class KeyboardEventCollector(private val fragment: ForumFragment) : FlowCollector<KeyboardEvent> {
    override suspend fun emit(value: KeyboardEvent) {
        fragment.manageKeyboard(value)

    }

}
