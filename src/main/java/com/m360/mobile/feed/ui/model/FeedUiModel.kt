/*
 * The whole feed screen as one immutable snapshot that is replaced on each change, with
 * postActions and banner null while none is open.
 */
package com.m360.mobile.feed.ui.model

import com.m360.mobile.util.ui.Image

data class FeedUiModel(
    val feed: List<FeedItemUiModel>,
    val isLoadingMore: Boolean,
    val isRefreshing: Boolean,
    val hasError: Boolean,
    val userImage: Image?,
    val highlightedItemId: String?,
    val postActions: PostActionsUiModel?,
    val banner: FeedBannerUiModel?,
)
