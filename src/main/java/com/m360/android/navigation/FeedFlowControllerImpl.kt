/*
 * Acts on clicks from feed cards and treats the delegate's context as the activity to start
 * screens from. A comment click stores the post id and starts the forum for a result. When that
 * result comes back through onActivityResult, the request code is matched and the returned reply
 * count goes to the delegate for the stored post. Attachment and course element clicks start their
 * screens directly and expect nothing back.
 */
package com.m360.android.navigation

import android.app.Activity
import android.content.Intent
import com.m360.android.feed.ui.FeedFlowController
import com.m360.android.feed.ui.navigation.FeedFlowControllerDelegate
import com.m360.android.forum.ui.forum.view.ForumFragment
import com.m360.android.forum.ui.forum.view.PlayerForumActivity
import com.m360.android.media.ui.navigator.MediaPreviewStarter
import com.m360.mobile.course.navigation.CourseNavigation
import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.feed.ui.model.PostFeedItemUiModel

/**
 * Opens what a feed's cards lead to. The comments of a post on a course element are that element's
 * forum, whose new reply count comes back to the delegate; its preview opens the element's course;
 * a post's attachment opens in the media preview.
 */
class FeedFlowControllerImpl(
    private val feedFlowControllerDelegate: FeedFlowControllerDelegate,
    private val mediaPreviewStarter: MediaPreviewStarter,
    private val courseNavigator: CourseNavigator,
) : FeedFlowController {

    /**
     * The forum result carries only a reply count, so the post it belongs to is kept here between
     * the click and the result. It is held in memory only, is not cleared after use, and is
     * replaced by the next comment click.
     */
    private var commentedItemId: String? = null

    override fun onCommentsClick(post: PostFeedItemUiModel) {
        // A post that is not tied to a course element has no forum, so the click does nothing.
        val element = post.targetedCourseElement ?: return
        // This cast throws ClassCastException if the delegate's context is not an Activity.
        val activity = feedFlowControllerDelegate.requireContext() as Activity
        // The id is set before the forum starts, so it is already in place when the result comes
        // back.
        commentedItemId = post.id
        val intent = PlayerForumActivity.newIntent(activity, element.elementId, element.elementType, element.courseId.raw, element.programId, null)
        // The result goes to the activity, so onActivityResult here only sees it if the activity
        // passes it on.
        activity.startActivityForResult(intent, REQUEST_CODE_COMMENTS)
    }

    override fun onAttachmentClick(post: PostFeedItemUiModel) {
        // A post without an attachment ignores the click.
        val media = post.contentAttachment ?: return
        mediaPreviewStarter.startPreview(feedFlowControllerDelegate.requireContext() as Activity, media)
    }

    override fun onCourseElementClick(post: PostFeedItemUiModel) {
        val element = post.targetedCourseElement ?: return
        // Only the course id is passed on, so the element's own id and type play no part in where
        // this leads.
        courseNavigator.navigate(CourseNavigation(element.courseId.raw))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val itemId = commentedItemId
        // All four checks must hold. For example, RESULT_OK with data but a null commentedItemId
        // produces no update, and so does a result with another request code.
        if (requestCode == REQUEST_CODE_COMMENTS && resultCode == Activity.RESULT_OK && data != null && itemId != null) {
            // A result with no reply count extra reads as 0.
            feedFlowControllerDelegate.onFeedItemCommentCountUpdate(itemId, data.getIntExtra(ForumFragment.EXTRA_REPLY_COUNT, 0))
        }
    }

    private companion object {
        /**
         * Matched in onActivityResult to tell the forum's result apart from other results the
         * activity receives.
         */
        const val REQUEST_CODE_COMMENTS = 4701
    }
}
