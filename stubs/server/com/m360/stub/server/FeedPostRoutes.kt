// Stand-in server (see StubServer.kt): routes of what a user does with a feed's posts (FeedApi):
// publish one, report one, block its author, pin or unpin it.
package com.m360.stub.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * New posts get ids from the posts count plus one and a millisecond date; report and block append
 * records, and pin sets or removes pinnedDate by replacing the post at its index.
 */
internal fun StubServer.feedPostRoutes() {
    fun post(call: Call) = collection("posts").firstOrNull { it.string("_id") == call.params["id"] }

    route("POST", "posts") { call ->
        val body = call.bodyJson
        val post = buildJsonObject {
            put("_id", "post${collection("posts").size + 1}")
            put("collection", body.string("collection"))
            put("collectionId", body.string("collectionId"))
            put("author", call.userId)
            put("date", System.currentTimeMillis())
            put("content", body.string("content"))
        }
        collection("posts") += post
        Reply.ok(buildJsonObject { put("_id", post.string("_id")) })
    }
    route("POST", "posts/{id}/report") { call ->
        post(call) ?: return@route Reply.error(404, "No such post")
        collection("postReports") += buildJsonObject {
            put("postId", call.params["id"])
            put("userId", call.userId)
        }
        Reply.noContent()
    }
    route("POST", "posts/{id}/block-author") { call ->
        val post = post(call) ?: return@route Reply.error(404, "No such post")
        collection("blockedUsers") += buildJsonObject {
            put("userId", call.userId)
            put("blockedId", post.string("author"))
        }
        Reply.noContent()
    }
    route("PUT", "posts/{id}/pin") { call -> pin(call, post(call), System.currentTimeMillis()) }
    route("DELETE", "posts/{id}/pin") { call -> pin(call, post(call), null) }
}

private fun StubServer.pin(call: Call, post: JsonObject?, date: Long?): Reply {
    post ?: return Reply.error(404, "No such post ${call.params["id"]}")
    val posts = collection("posts")
    posts[posts.indexOf(post)] = JsonObject(if (date == null) post - "pinnedDate" else post + ("pinnedDate" to JsonPrimitive(date)))
    return Reply.noContent()
}
