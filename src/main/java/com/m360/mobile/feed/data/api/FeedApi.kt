package com.m360.mobile.feed.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The posts of a feed (a group's or a program session's), a page at a time. */
class FeedApi(private val client: HttpClient) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun getPosts(collection: String, collectionId: String, page: Int): Either<ApiFeedPage, Throwable> = try {
        Success(
            client.get("posts") {
                expectSuccess = true
                parameter("collection", collection)
                parameter("collectionId", collectionId)
                parameter("page", page)
            }.body<ApiFeedPage>(),
        )
    } catch (e: Exception) {
        Failure(e)
    }
}

@Serializable
data class ApiFeedPage(val posts: List<ApiPost>, val hasMore: Boolean)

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
)

@Serializable
data class ApiAuthor(@SerialName("_id") val id: String, val name: String? = null)

@Serializable
data class ApiLikes(val count: Int, val isLiked: Boolean)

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

@Serializable
data class ApiNamed(@SerialName("_id") val id: String, val name: String)

@Serializable
data class ApiWebsite(val url: String, val imageUrl: String? = null, val title: String? = null)
