/*
 * A feed post already joined with the users, courses, paths and program sessions it points to, so
 * a card can be built from it without further loads. The nested types hold the parts that repeat,
 * which are previews, likes, the last reply and a reactions summary. The trailing fields default
 * to null or empty, so a builder fills only what it has.
 */
package com.m360.mobile.feed.core.entity.fat

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.reactions.core.entity.Reactions
import com.m360.mobile.reactions.ui.CustomReactionImage
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

/**
 * A post of a feed with what its card shows: author, target, previews, likes and last reply.
 */
data class PostFatFeedItem(
    val id: String,
    val author: User,
    val date: Timestamp,
    val targetId: String,
    val targetType: PostCollectionType,
    val targetName: String?,
    val content: String,
    val attachment: Media?,
    val previews: List<Preview>,
    val likes: Likes,
    val responseCount: Int,
    val lastReply: LastReply?,
    val pinnedDate: Timestamp?,
    val targetElementCourseId: Id<Course>? = null,
    val targetElementProgramId: String? = null,
    val targetElementAuthor: User? = null,
    val reactionsRecap: ReactionsRecap? = null,
    val customReactions: Map<Reactions.Type, CustomReactionImage> = emptyMap(),
) {
    /**
     * Each content field defaults to null, so a preview can be built with just the one kind it
     * carries, and isVisible travels with it.
     */
    data class Preview(
        val isVisible: Boolean,
        val course: Course? = null,
        val path: Path? = null,
        val program: ProgramSession? = null,
        val website: WebsitePreview? = null,
    ) {
        /**
         * Only url is required, while the image and title may be missing.
         */
        data class WebsitePreview(val url: String, val imageUrl: String?, val title: String?)
    }

    /**
     * The same shape serves a post and its last reply.
     */
    data class Likes(val count: Int, val isLiked: Boolean)

    /**
     * A reply carries its own likes and attachment, separate from the post's.
     */
    data class LastReply(val author: User, val content: String, val attachment: Media?, val likes: Likes, val date: Timestamp)

    /**
     * Summarizes the reactions as a total count and the list of types present.
     */
    data class ReactionsRecap(val reactionsCount: Int, val reactionTypes: List<Reactions.Type>)
}
