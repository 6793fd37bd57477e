/*
 * Calls the posts endpoints through a Ktor HttpClient. Each request sets expectSuccess, so a
 * non-2xx status throws, and send turns any thrown Exception into Failure, so callers get an
 * Either instead. The paths are relative, such as posts, and resolve against whatever base the
 * injected client sets. The @Serializable Api* classes mirror the JSON of a feed page.
 */
package com.m360.mobile.feed.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.delete
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The posts of a feed (a group's or a program session's), a page at a time, and what a user does with them. */
class FeedApi(private val client: HttpClient) {

    /**
     * Sends GET posts?collection=<raw>&collectionId=<id>&page=<n>. A body that does not decode
     * into ApiFeedPage throws inside send and so becomes Failure.
     */
    suspend fun getPosts(collection: String, collectionId: String, page: Int): Either<ApiFeedPage, Throwable> = send {
        client.get("posts") {
            expectSuccess = true
            parameter("collection", collection)
            parameter("collectionId", collectionId)
            parameter("page", page)
        }.body<ApiFeedPage>()
    }

    /** Publishes a post in a feed; returns its id. */
    suspend fun createPost(collection: String, collectionId: String, content: String): Either<String, Throwable> = send {
        // The body is a JSON object with collection, collectionId and content. A response without
        // _id makes getValue throw, and a non-primitive _id makes jsonPrimitive throw, so both end
        // as Failure.
        client.post("posts") {
            expectSuccess = true
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("collection", collection)
                put("collectionId", collectionId)
                put("content", content)
            })
        }.body<JsonObject>().getValue("_id").jsonPrimitive.content
    }

    /**
     * The trailing Unit makes the result Unit whatever the response body is, and the same holds
     * for blockAuthor.
     */
    suspend fun report(postId: String): Either<Unit, Throwable> = send { client.post("posts/$postId/report") { expectSuccess = true }; Unit }

    suspend fun blockAuthor(postId: String): Either<Unit, Throwable> = send { client.post("posts/$postId/block-author") { expectSuccess = true }; Unit }

    /**
     * Pinning sends PUT and unpinning sends DELETE, both to the same posts/<id>/pin path.
     */
    suspend fun setPinned(postId: String, isPinned: Boolean): Either<Unit, Throwable> = send {
        if (isPinned) client.put("posts/$postId/pin") { expectSuccess = true } else client.delete("posts/$postId/pin") { expectSuccess = true }
        Unit
    }

    /**
     * send catches Exception, not Throwable, so Errors still propagate. CancellationException is
     * an Exception too, so a cancelled request also comes back as Failure. Because send is inline,
     * the request lambda can call suspend functions.
     */
    @Suppress("TooGenericExceptionCaught")
    private inline fun <T> send(request: () -> T): Either<T, Throwable> = try {
        Success(request())
    } catch (e: Exception) {
        Failure(e)
    }
}

/**
 * hasMore tells whether a later page exists.
 */
@Serializable
data class ApiFeedPage(val posts: List<ApiPost>, val hasMore: Boolean)

/**
 * The fields with defaults may be missing from the JSON, while a missing required field makes
 * decoding throw. The JSON key _id maps to id.
 */
@Serializable
data class ApiPost(
    @SerialName("_id") val id: String,
    val author: ApiAuthor,
    val date: Long,
    val targetType: String,
    val targetId: String,
    val targetName: String? = null,
    val content: String,
    val attachment: String? = null,
    val previews: List<ApiPreview> = emptyList(),
    val likes: ApiLikes,
    val responseCount: Int,
    val lastReply: ApiReply? = null,
    val pinnedDate: Long? = null,
    val targetElementCourseId: String? = null,
    val targetElementProgramId: String? = null,
)

/**
 * name may be absent and then decodes as null.
 */
@Serializable
data class ApiAuthor(@SerialName("_id") val id: String, val name: String? = null)

/**
 * count is the total number of likes, and isLiked is the current user's own state.
 */
@Serializable
data class ApiLikes(val count: Int, val isLiked: Boolean)

/**
 * A reply has the same author and likes shapes as a post.
 */
@Serializable
data class ApiReply(val author: ApiAuthor, val content: String, val attachment: String? = null, val likes: ApiLikes, val date: Long)

/** One of course, path, program or website is set. */
@Serializable
data class ApiPreview(
    val visible: Boolean,
    val course: ApiNamed? = null,
    val path: ApiNamed? = null,
    val program: ApiNamed? = null,
    val website: ApiWebsite? = null,
)

/**
 * One shape serves course, path and program previews alike.
 */
@Serializable
data class ApiNamed(@SerialName("_id") val id: String, val name: String)

/**
 * Only url is required.
 */
@Serializable
data class ApiWebsite(val url: String, val imageUrl: String? = null, val title: String? = null)
