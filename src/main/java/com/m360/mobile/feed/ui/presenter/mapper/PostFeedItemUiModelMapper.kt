/*
 * Turns one post feed item into the UI model a feed row shows: author header, attachment
 * thumbnail, course element card, preview cards, like state and last reply. map is the only public
 * entry point. It calls private helpers that each read the same PostFatFeedItem, and it hands
 * images, author and like data to the injected factories and mappers. The class has no mutable
 * fields of its own, so items can be mapped one by one in any order.
 */
package com.m360.mobile.feed.ui.presenter.mapper

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.course.ui.mapper.toIcon
import com.m360.mobile.feed.core.entity.fat.PostFatFeedItem
import com.m360.mobile.feed.ui.image.WebsitePreviewImage
import com.m360.mobile.feed.ui.model.PostFeedItemUiModel
import com.m360.mobile.feed.ui.model.PostFeedItemUiModel.PreviewType
import com.m360.mobile.feed.ui.model.PostFeedItemUiModel.PreviewUiModel
import com.m360.mobile.feed.ui.model.component.CourseElementPreviewUiModel
import com.m360.mobile.feed.ui.model.component.LastReplyUiModel
import com.m360.mobile.feed.ui.presenter.mapper.component.AuthorUiModelMapper
import com.m360.mobile.feed.ui.presenter.mapper.component.LikeToggleDataMapper
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.ui.image.PathImageFactory
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.program.ui.image.ProgramImageFactory
import com.m360.mobile.reactions.core.entity.Reactions
import com.m360.mobile.reactions.ui.CustomReactionImage
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.DurationTextMode
import com.m360.mobile.util.toId
import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.ui.Strings

class PostFeedItemUiModelMapper(
    private val authorUiModelMapper: AuthorUiModelMapper,
    private val userImageFactory: UserImageFactory,
    private val courseImageFactory: CourseImageFactory,
    private val pathImageFactory: PathImageFactory,
    private val programImageFactory: ProgramImageFactory,
    private val mediaThumbnailFactory: MediaThumbnailFactory,
    private val timeToTextMapper: TimeToTextMapper,
    private val likeToggleDataMapper: LikeToggleDataMapper,
    ) {

    /**
     * postId and id both get the post id. responseCount feeds three fields: with 0 responses the
     * count text is "0", canAccessResponses is false and the CTA is be_first_to_comment; with 3
     * they are "3", true and see_all_replies. The pinned icon shows whenever a pinned date is set.
     */
    fun map(postFeed: PostFatFeedItem): PostFeedItemUiModel = PostFeedItemUiModel(
        postId = postFeed.id,
        id = postFeed.id,
        authorModel = authorUiModelMapper.map(postFeed.author, postFeed.date, getTargetName(postFeed)),
        targetId = postFeed.targetId,
        targetType = postFeed.targetType,
        content = postFeed.content,
        contentAttachment = postFeed.attachment,
        contentAttachmentModel = postFeed.attachment?.let { mediaThumbnailFactory.getThumbnail(it) },
        targetedCourseElement = mapCourseElementPreviewIfTargeted(postFeed),
        previews = mapPreviews(postFeed),
        likeData = likeToggleDataMapper.map(postFeed.likes),
        responseCount = postFeed.responseCount.toString(),
        lastReply = mapLastReply(postFeed),
        canAccessResponses = postFeed.responseCount > 0,
        commentCtaText = if (postFeed.responseCount > 0) Strings["see_all_replies"] else Strings["be_first_to_comment"],
        showPinnedIcon = postFeed.pinnedDate != null,
    )

    /**
     * Passes null to the author mapper for target types in TYPES_HIDDEN_TARGET_NAME, so a post on
     * a course shows no target name in its header. Other types pass targetName through unchanged,
     * and it may itself be null.
     */
    private fun getTargetName(postFeed: PostFatFeedItem): String? {
        return if (TYPES_HIDDEN_TARGET_NAME.contains(postFeed.targetType)) null else
            postFeed.targetName
    }

    private fun mapCourseElementPreviewIfTargeted(postFeed: PostFatFeedItem): CourseElementPreviewUiModel? {
        return when {
            // A card is built only for media, sheet, question or poll targets that also carry a
            // course id. This check is what keeps the !! on targetElementCourseId in
            // mapCourseElementPreview from throwing, so that method must not be called without the
            // same guard.
            postFeed.targetType in listOf(
                PostCollectionType.Medias,
                PostCollectionType.Sheets,
                PostCollectionType.Questions,
                PostCollectionType.Polls,
            ) && postFeed.targetElementCourseId != null ->
                mapCourseElementPreview(postFeed)
            else -> null
        }
    }

    private fun mapCourseElementPreview(postFeed: PostFatFeedItem): CourseElementPreviewUiModel {
        // The element type is worked out once and used for both elementType and the icon, so the
        // two always agree.
        val courseElementType = postFeed.targetType.toCourseElementType()
        // reactionsCount stays null when the post has no reactions recap, and the count is
        // formatted through Strings when it is present.
        return CourseElementPreviewUiModel(
            elementId = postFeed.targetId.toId(),
            elementType = courseElementType,
            courseId = postFeed.targetElementCourseId!!,
            programId = postFeed.targetElementProgramId,
            iconData = courseElementType.toIcon(),
            name = postFeed.targetName,
            authorName = postFeed.targetElementAuthor?.name,
            reactionsCount = postFeed.reactionsRecap?.reactionsCount?.let(Strings::format),
            reactionTypes = mapReactionType(postFeed),
        )
    }

    private fun mapReactionType(postFeed: PostFatFeedItem): Map<Reactions.Type, CustomReactionImage?> {
        val reactionTypes = postFeed.reactionsRecap?.reactionTypes ?: emptyList()
        // Maps each recap reaction type to its custom image, or to null when customReactions has
        // no entry for it. A missing recap gives an empty map, and repeated types end up as one
        // key.
        return reactionTypes.associateWith { postFeed.customReactions[it] }
    }

    /**
     * Hidden previews are dropped first. Each remaining preview becomes one card from the first
     * non-null of course, path, program and website, in that order, so a preview with both a
     * course and a website yields only the course card, and one with none is skipped. distinctBy
     * keeps the first card per previewId, so a course linked twice shows once.
     */
    private fun mapPreviews(postFeed: PostFatFeedItem): List<PreviewUiModel> =
        postFeed.previews
            .filter { it.isVisible }
            .mapNotNull { preview ->
                when {
                    preview.course != null -> mapCoursePreview(preview.course)
                    preview.path != null -> mapPathPreview(preview.path)
                    preview.program != null -> mapProgramPreview(preview.program)
                    preview.website != null -> mapWebsitePreview(preview.website)
                    else -> null
                }
            }
            .distinctBy { it.previewId }

    private fun mapCoursePreview(course: Course) = PreviewUiModel(
        previewType = PreviewType.Course,
        previewId = course.id.raw,
        previewImage = courseImageFactory.getImage(course.id),
        title = course.name,
    )

    /**
     * The path title is the name from its default translation.
     */
    private fun mapPathPreview(path: Path) = PreviewUiModel(
        previewType = PreviewType.Path,
        previewId = path.id.raw,
        previewImage = pathImageFactory.getImage(
            pathId = path.id,
            libraryImage = path.libraryImage,
        ),
        title = path.translations.default.name,
    )

    private fun mapProgramPreview(program: ProgramSession) = PreviewUiModel(
        previewType = PreviewType.Program,
        previewId = program.id.raw,
        previewImage = programImageFactory.getSessionImage(program.id.raw),
        title = program.name,
    )

    /**
     * The previewId is the URL itself. A site with no image gets an empty image URL, and a missing
     * title falls back to the URL, so the card always has a title.
     */
    private fun mapWebsitePreview(website: PostFatFeedItem.Preview.WebsitePreview) = PreviewUiModel(
        previewType = PreviewType.Website,
        previewId = website.url,
        previewImage = WebsitePreviewImage(website.imageUrl ?: ""),
        title = website.title ?: website.url,
    )

    /**
     * Returns null when the post has no last reply. Otherwise it builds the reply row with the
     * author's portrait, a long-form age text from the reply date, and the reply's own like data
     * and attachment thumbnail.
     */
    private fun mapLastReply(postFeed: PostFatFeedItem): LastReplyUiModel? {
        return postFeed.lastReply?.let {
            LastReplyUiModel(
                memberAvatar = userImageFactory.getPortrait(it.author.id),
                memberName = it.author.name,
                content = it.content,
                contentAttachment = it.attachment?.let { mediaThumbnailFactory.getThumbnail(it) },
                likeData = likeToggleDataMapper.map(it.likes),
                commentAge = timeToTextMapper.getDurationText(it.date, DurationTextMode.Long),
            )
        }
    }

    companion object {
        // Target types whose name is not shown in the author header
        private val TYPES_HIDDEN_TARGET_NAME = listOf(
            PostCollectionType.ProgramSession,
            PostCollectionType.Courses,
            PostCollectionType.Sheets,
            PostCollectionType.Medias,
            PostCollectionType.Questions,
            PostCollectionType.Polls,
        )
    }

}
