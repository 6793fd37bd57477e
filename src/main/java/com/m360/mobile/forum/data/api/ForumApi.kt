/*
 * Implements the forum repository over HTTP. Both calls use forum/<raw collection>/<target
 * id>/posts, with a GET to list comments and a POST to reply. Any exception, including a non-2xx
 * status or a malformed answer, is rethrown as an M360Error.
 */
package com.m360.mobile.forum.data.api

import com.m360.mobile.forum.core.boundary.ForumRepository
import com.m360.mobile.forum.core.entity.ForumPost
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.util.error.toM360Error
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The forum calls of the backend. */
class ForumApi(private val client: HttpClient) : ForumRepository {

    override suspend fun getPosts(type: PostCollectionType, targetId: String): List<ForumPost> = try {
        // expectSuccess makes Ktor throw on a non-2xx status. The JSON list is decoded into
        // ForumPost items through the inferred return type.
        client.get("forum/${type.raw}/$targetId/posts") { expectSuccess = true }.body()
    } catch (e: Exception) {
        throw e.toM360Error()
    }

    /**
     * Reads replyCount from the JSON answer. If the key is missing, !! throws and the catch turns
     * that into an M360Error.
     */
    override suspend fun reply(type: PostCollectionType, targetId: String, content: String, mediaId: String?): Int = try {
        client.post("forum/${type.raw}/$targetId/posts") {
            expectSuccess = true
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("content", content)
                // A null mediaId is sent as a JSON null.
                put("mediaId", mediaId)
            })
        }.body<JsonObject>()["replyCount"]!!.jsonPrimitive.int
    } catch (e: Exception) {
        throw e.toM360Error()
    }
}
