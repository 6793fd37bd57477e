/*
 * Renders one inbox list row by casting the item at the given index to an inbox notification model
 * and passing it, with the click handler, to NotificationView.
 */
package com.m360.android.inbox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.m360.mobile.inbox.ui.InboxNotificationUiModel

internal class InboxItemContent(
    private val items: List<*>,
    private val onNotificationClick: (InboxNotificationUiModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        NotificationView(items[index] as InboxNotificationUiModel, onNotificationClick)
    }
}
