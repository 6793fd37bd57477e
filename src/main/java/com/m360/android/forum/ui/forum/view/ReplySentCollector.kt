/*
 * Collects reply-sent events from a flow and passes each one to the fragment's
 * saveNewReplyCountToResult.
 */
package com.m360.android.forum.ui.forum.view

import com.m360.mobile.forum.ui.forum.model.ReplySentEvent
import kotlinx.coroutines.flow.FlowCollector

class ReplySentCollector(private val fragment: ForumFragment) : FlowCollector<ReplySentEvent> {
    override suspend fun emit(value: ReplySentEvent) {
        fragment.saveNewReplyCountToResult(value)

    }

}
