// Stand-in server (see StubServer.kt): routes of the feed (FeedApi): the posts of a group or a
// program session (with the comments on the program's course elements that name the program),
// less those of the authors the user blocked.
package com.m360.stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/**
 * Feed posts are those of the requested collection and id, plus any whose programId is that id,
 * minus authors the caller blocked; pinned ones sort first, then by date descending. Pages hold
 * POSTS_PAGE_SIZE posts, page 0 first: e.g. with 21 posts page 1 holds posts 11–20 and hasMore is
 * true since 21 > 20. Each post is reshaped with author names, like counts and its last reply.
 */
private const val POSTS_PAGE_SIZE = 10

internal fun StubServer.feedRoutes() {
    // A page of a feed's posts, pinned ones first, then the newest first.
    route("GET", "posts") { call ->
        val collection = call.query["collection"]
        val collectionId = call.query["collectionId"]
        val page = call.query["page"]?.toIntOrNull() ?: 0
        val targetName = collection(if (collection == "groups") "groups" else "programs")
            .firstOrNull { it.string("_id") == collectionId }?.string("name")
            ?: return@route Reply.error(404, "No such $collection")
        val posts = collection("posts")
            .filter { it.string("collection") == collection && it.string("collectionId") == collectionId || it.string("programId") == collectionId }
            .filter { post -> collection("blockedUsers").none { it.string("userId") == call.userId && it.string("blockedId") == post.string("author") } }
            .sortedWith(compareBy<JsonObject> { it["pinnedDate"] == null }.thenByDescending { it.long("date") })
        val pagePosts = posts.drop(page * POSTS_PAGE_SIZE).take(POSTS_PAGE_SIZE).map { post ->
            val replies = post["replies"]?.jsonArray.orEmpty().map { it as JsonObject }
            buildJsonObject {
                put("_id", post.string("_id"))
                put("author", author(post.string("author")))
                put("date", post.long("date"))
                put("targetType", post.string("collection"))
                put("targetId", post.string("collectionId"))
                put("targetName", elementName(post) ?: targetName)
                put("targetElementCourseId", post.string("courseId"))
                put("targetElementProgramId", post.string("programId"))
                put("content", post.string("content"))
                put("attachment", post.string("attachment"))
                put("previews", post["previews"] ?: JsonArray(emptyList()))
                put("likes", likes(post, call.userId))
                put("responseCount", replies.size)
                replies.lastOrNull()?.let { reply ->
                    put(
                        "lastReply",
                        buildJsonObject {
                            put("author", author(reply.string("author")))
                            put("content", reply.string("content"))
                            put("likes", likes(reply, call.userId))
                            put("date", reply.long("date"))
                        },
                    )
                }
                post.long("pinnedDate")?.let { put("pinnedDate", it) }
            }
        }
        Reply.ok(
            buildJsonObject {
                put("posts", JsonArray(pagePosts))
                put("hasMore", posts.size > (page + 1) * POSTS_PAGE_SIZE)
            },
        )
    }
}

/** The title of the course element that a post of a program's feed comments on, if it does. */
private fun StubServer.elementName(post: JsonObject): String? = collection("courses")
    .firstOrNull { it.string("_id") == post.string("courseId") }?.get("elements")?.jsonArray
    ?.map { it as JsonObject }?.firstOrNull { it.string("_id") == post.string("collectionId") }?.string("title")

/** A user's id and full name, as the app shows authors. */
internal fun StubServer.author(userId: String?): JsonElement = buildJsonObject {
    val user = collection("users").firstOrNull { it.string("_id") == userId }
    put("_id", userId)
    put("name", user?.let { "${it.string("firstName")} ${it.string("lastName")}" })
}

private fun likes(item: JsonObject, userId: String?) = buildJsonObject {
    val likes = item["likes"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
    put("count", likes.size)
    put("isLiked", userId in likes)
}

private fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.long
