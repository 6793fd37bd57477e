package com.m360.android.inbox

// Default content type for inbox list items: none.
internal object InboxItemsDefaultContentType : (Any?) -> Nothing? {
    /**
     * Always null, whatever the item, so no item gets a distinct value.
     */
    override fun invoke(item: Any?) = null
}
