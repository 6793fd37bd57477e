// Stand-in server (see StubServer.kt): routes of the forum area: the comments of a course element
// (ForumApi), file uploads (MediaUploadApi) and the learner's new achievements (AchievementsApi).
package com.m360.stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Forum posts share the posts collection with the feed, keyed by the type and id path parameters;
 * a new one may point at an uploaded media, which must already exist. Uploads parse the multipart
 * body with regexes, and achievements are flagged isSeen on read, so a repeat call omits them.
 */
internal fun StubServer.forumRoutes() {
    fun posts(call: Call) = collection("posts")
        .filter { it.string("collection") == call.params["type"] && it.string("collectionId") == call.params["id"] }

    route("GET", "forum/{type}/{id}/posts") { call ->
        Reply.ok(JsonArray(posts(call).map { post ->
            val author = collection("users").firstOrNull { it.string("_id") == post.string("author") }
            buildJsonObject {
                put("_id", post.string("_id"))
                put("authorName", "${author?.string("firstName")} ${author?.string("lastName")}")
                put("content", post.string("content"))
                put("attachmentName", collection("medias").firstOrNull { it.string("_id") == post.string("attachment") }?.string("name"))
            }
        }))
    }
    route("POST", "forum/{type}/{id}/posts") { call ->
        val body = call.bodyJson
        val mediaId = body.string("mediaId")
        if (mediaId != null && collection("medias").none { it.string("_id") == mediaId }) return@route Reply.error(400, "No such media")
        collection("posts") += buildJsonObject {
            put("_id", "post${collection("posts").size + 1}")
            put("collection", call.params["type"])
            put("collectionId", call.params["id"])
            put("author", call.userId)
            put("date", System.currentTimeMillis())
            put("content", body.string("content"))
            put("attachment", mediaId)
        }
        Reply.ok(buildJsonObject { put("replyCount", posts(call).size) })
    }
    // A multipart form: the file's name is read from its part, the other fields are stored as sent.
    route("POST", "medias/upload") { call ->
        val name = Regex("filename=\"([^\"]+)\"").find(call.body)?.groupValues?.get(1) ?: return@route Reply.error(400, "No file")
        val media = buildJsonObject {
            put("_id", "media${collection("medias").size + 1}")
            put("name", name)
            put("owner", call.userId)
            listOf("type", "source", "lang").forEach { field ->
                put(field, Regex("name=\"?$field\"?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)").find(call.body)?.groupValues?.get(1))
            }
        }
        collection("medias") += media
        Reply.ok(buildJsonObject { put("_id", media.string("_id")) })
    }
    // The achievements the user has not been told of yet; they are marked as told.
    route("GET", "achievements/updates") { call ->
        val achievements = collection("achievements")
        val unseen = achievements.filter { it.string("userId") == call.userId && it["isSeen"]?.jsonPrimitive?.boolean == false }
        unseen.forEach { achievements[achievements.indexOf(it)] = JsonObject(it + ("isSeen" to JsonPrimitive(true))) }
        Reply.ok(JsonArray(unseen.map { buildJsonObject { put("name", it.string("name")) } }))
    }
}
