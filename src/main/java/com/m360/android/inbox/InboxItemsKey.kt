package com.m360.android.inbox

import com.m360.mobile.inbox.ui.InboxNotificationUiModel

// Maps a list index to the key of the inbox item at that position.
internal class InboxItemsKey(
    private val key: (InboxNotificationUiModel) -> Any,
    private val items: List<InboxNotificationUiModel>,
) : (Int) -> Any {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
