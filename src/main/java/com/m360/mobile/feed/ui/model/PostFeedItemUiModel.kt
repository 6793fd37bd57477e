/*
 * A post's card with every value already formatted, so responseCount is text: an update of 3
 * comments stores "3". Both postId and id are kept. The comment-count update finds a card by id,
 * while the pin checks compare postId. likeData and lastReply come from their own component
 * mappers.
 */
package com.m360.mobile.feed.ui.model

import com.m360.mobile.feed.ui.model.component.CourseElementPreviewUiModel
import com.m360.mobile.feed.ui.model.component.LastReplyUiModel
import com.m360.mobile.feed.ui.presenter.mapper.component.AuthorUiModel
import com.m360.mobile.feed.ui.presenter.mapper.component.LikeToggleData
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.ui.Image

/** A post's card in a feed. */
data class PostFeedItemUiModel(
    val postId: String,
    override val id: String,
    val authorModel: AuthorUiModel,
    val targetId: String,
    val targetType: PostCollectionType,
    val content: String,
    val contentAttachment: Media?,
    val contentAttachmentModel: Image?,
    val targetedCourseElement: CourseElementPreviewUiModel?,
    val previews: List<PreviewUiModel>,
    val likeData: LikeToggleData,
    val responseCount: String,
    val lastReply: LastReplyUiModel?,
    val canAccessResponses: Boolean,
    val commentCtaText: String,
    val showPinnedIcon: Boolean,
) : FeedItemUiModel {

    /**
     * One constant for each preview kind a post can carry.
     */
    enum class PreviewType { Course, Path, Program, Website }

    /**
     * previewId is the id of the previewed course, path or program, or whatever id the mapper
     * gives a website.
     */
    data class PreviewUiModel(val previewType: PreviewType, val previewId: String, val previewImage: Image, val title: String)
}
