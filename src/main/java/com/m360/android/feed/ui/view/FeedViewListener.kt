package com.m360.android.feed.ui.view

import com.m360.android.feed.ui.FeedFlowController
import com.m360.android.feed.ui.navigation.FeedFlowControllerDelegate
import com.m360.mobile.feed.core.entity.Post
import com.m360.mobile.feed.ui.FeedPresenter
import com.m360.mobile.feed.ui.model.PostFeedItemUiModel
import com.m360.mobile.util.Id

/** What a feed's card does when tapped: its actions go to the presenter, its comments, attachment and course element to the flow controller. */
class FeedViewListener(
    private val presenter: FeedPresenter,
    private val flowController: FeedFlowController,
    delegate: FeedFlowControllerDelegate,
) {
    fun onPostActionsClick(post: PostFeedItemUiModel) = presenter.onPostActionsClick(Post(Id(post.postId)))

    fun onCommentsClick(post: PostFeedItemUiModel) = flowController.onCommentsClick(post)

    fun onAttachmentClick(post: PostFeedItemUiModel) = flowController.onAttachmentClick(post)

    fun onCourseElementClick(post: PostFeedItemUiModel) = flowController.onCourseElementClick(post)
}
