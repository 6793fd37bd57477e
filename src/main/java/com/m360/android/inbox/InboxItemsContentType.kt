package com.m360.android.inbox

import com.m360.mobile.inbox.ui.InboxNotificationUiModel

// Maps a list index to the content type of the inbox item at that position.
internal class InboxItemsContentType(
    private val contentType: (InboxNotificationUiModel) -> Any?,
    private val items: List<InboxNotificationUiModel>,
) : (Int) -> Any? {
    /**
     * The index must lie within items, or the lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
