/*
 * The feed events a screen forwards to its presenter: refresh, paging, comment counts, publishing,
 * post actions and the banner.
 */
package com.m360.mobile.feed.ui

import com.m360.mobile.feed.core.entity.Post

interface FeedPresenter {
    fun onFeedRefresh()

    fun onEndOfFeedReached()

    fun onFeedItemCommentCountUpdate(feedItemId: String, commentCount: Int)

    fun onPostPublished(postId: String)

    fun onPostActionsClick(post: Post)

    fun onPostReport(post: Post)

    fun onPostBlock(post: Post)

    /**
     * isPinned is the state the screen passes along with the toggle.
     */
    fun onPostPinStateToggle(post: Post, isPinned: Boolean)

    fun onClosePostActions()

    fun onBannerDismiss()
}
