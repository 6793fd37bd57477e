/*
 * Fetches one page of posts from FeedApi and converts the wire types into PostFatFeedItem
 * entities. A failed call comes back as an M360Error inside the sealed Response, so the presenter
 * handles both outcomes in one when.
 */
package com.m360.mobile.feed.core.interactor

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.feed.core.entity.fat.PostFatFeedItem
import com.m360.mobile.feed.data.api.ApiAuthor
import com.m360.mobile.feed.data.api.ApiLikes
import com.m360.mobile.feed.data.api.ApiPost
import com.m360.mobile.feed.data.api.FeedApi
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error

/** Loads one page of the posts of a group or a program session. */
class LoadFeedInteractor(private val feedApi: FeedApi) {

    /**
     * Success and Failure are the only outcomes of a load.
     */
    sealed class Response {
        /**
         * hasMore is copied from the server page, and the presenter uses it to decide whether a
         * next page may be requested.
         */
        data class Success(val posts: List<PostFatFeedItem>, val hasMore: Boolean) : Response()
        /**
         * The error comes from the Throwable that FeedApi caught.
         */
        data class Failure(val error: M360Error) : Response()
    }

    /**
     * The collection is sent as targetType.raw and page is passed on unchanged. Either.First holds
     * the decoded page and Either.Second the exception caught by FeedApi.send.
     */
    suspend fun execute(targetType: PostCollectionType, targetId: String, page: Int): Response =
        when (val result = feedApi.getPosts(targetType.raw, targetId, page)) {
            is Either.First -> Response.Success(result.value.posts.map { it.toPost() }, result.value.hasMore)
            is Either.Second -> Response.Failure(result.value.toM360Error())
        }

    /**
     * Every post's targetType must equal the raw value of a PostCollectionType, otherwise first
     * throws NoSuchElementException. Preview courses get a null externalContent, and paths get a
     * null libraryImage and a single translation holding their name. reactionsRecap,
     * customReactions and targetElementAuthor keep their defaults.
     */
    private fun ApiPost.toPost() = PostFatFeedItem(
        id = id,
        author = author.toUser(),
        date = Timestamp(date),
        targetId = targetId,
        targetType = PostCollectionType.entries.first { it.raw == targetType },
        targetName = targetName,
        content = content,
        attachment = attachment?.let { Media(Id(it)) },
        previews = previews.map { preview ->
            PostFatFeedItem.Preview(
                isVisible = preview.visible,
                course = preview.course?.let { Course(Id(it.id), it.name, externalContent = null) },
                path = preview.path?.let { Path(Id(it.id), libraryImage = null, translations = Path.Translations(Path.Translation(it.name))) },
                program = preview.program?.let { ProgramSession(Id(it.id), it.name) },
                website = preview.website?.let { PostFatFeedItem.Preview.WebsitePreview(it.url, it.imageUrl, it.title) },
            )
        },
        likes = likes.toLikes(),
        responseCount = responseCount,
        lastReply = lastReply?.let {
            // The reply's attachment id is wrapped into a Media the same way as the post's.
            PostFatFeedItem.LastReply(it.author.toUser(), it.content, it.attachment?.let { id -> Media(Id(id)) }, it.likes.toLikes(), Timestamp(it.date))
        },
        pinnedDate = pinnedDate?.let(::Timestamp),
        targetElementCourseId = targetElementCourseId?.let { Id(it) },
        targetElementProgramId = targetElementProgramId,
    )

    /**
     * ApiAuthor.name may be null, so the resulting User may have no name.
     */
    private fun ApiAuthor.toUser() = User(Id(id), name)

    private fun ApiLikes.toLikes() = PostFatFeedItem.Likes(count, isLiked)
}
