/*
 * Declares what a feed screen's flow controller handles: forwarded activity results and taps on a
 * post's comments, attachment and course element.
 */
package com.m360.android.feed.ui

import android.content.Intent
import com.m360.mobile.feed.ui.model.PostFeedItemUiModel

interface FeedFlowController {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onCommentsClick(post: PostFeedItemUiModel)

    fun onAttachmentClick(post: PostFeedItemUiModel)

    fun onCourseElementClick(post: PostFeedItemUiModel)
}
