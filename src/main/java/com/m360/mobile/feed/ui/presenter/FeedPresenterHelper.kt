package com.m360.mobile.feed.ui.presenter

import com.m360.mobile.feed.core.entity.Post
import com.m360.mobile.feed.ui.FeedPresenter
import com.m360.mobile.feed.ui.model.FeedUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The feed part of a screen's presenter. No feed source exists yet, so the feed stays empty; post
 * actions and the banner are kept in the UI model until they are closed.
 */
class FeedPresenterHelper(scope: CoroutineScope) : FeedPresenter {

    private val mutableUiModel = MutableStateFlow(
        FeedUiModel(
            feed = emptyList(),
            isLoadingMore = false,
            isRefreshing = false,
            hasError = false,
            userImage = null,
            highlightedItemId = null,
            postActions = null,
            banner = null,
        ),
    )
    val uiModel: StateFlow<FeedUiModel> = mutableUiModel

    override fun onFeedRefresh() = mutableUiModel.update { it.copy(isRefreshing = false) }

    override fun onEndOfFeedReached() = mutableUiModel.update { it.copy(isLoadingMore = false) }

    override fun onFeedItemCommentCountUpdate(feedItemId: String, commentCount: Int) = Unit

    override fun onPostPublished(postId: String) = mutableUiModel.update { it.copy(highlightedItemId = postId) }

    override fun onPostReport(post: Post) = onClosePostActions()

    override fun onPostBlock(post: Post) = onClosePostActions()

    override fun onPostPinStateToggle(post: Post, isPinned: Boolean) = onClosePostActions()

    override fun onClosePostActions() = mutableUiModel.update { it.copy(postActions = null) }

    override fun onBannerDismiss() = mutableUiModel.update { it.copy(banner = null) }
}
