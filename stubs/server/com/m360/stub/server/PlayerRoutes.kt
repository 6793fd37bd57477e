// Stand-in server (see StubServer.kt): routes of the course player (CourseApi, AttemptApi) and of
// media files.
package com.m360.stub.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.UUID

internal fun StubServer.playerRoutes() {
    fun course(call: Call) = collection("courses").firstOrNull { it.string("_id") == call.params["courseId"] }
    fun attemptsOf(call: Call) =
        collection("attempts").filter { it.string("courseId") == call.params["courseId"] && it.string("authorId") == call.userId }

    route("GET", "courses/{courseId}") { call ->
        course(call)?.let { Reply.ok(it) } ?: Reply.error(404, "No such course")
    }
    route("GET", "courses/{courseId}/attempts") { call ->
        Reply.ok(attemptsOf(call).toJsonArray())
    }
    // Resumes the learner's unfinished attempt of the course, or starts a new one.
    route("POST", "courses/{courseId}/attempts") { call ->
        if (course(call) == null) return@route Reply.error(404, "No such course")
        val restart = call.bodyJson["restart"]?.jsonPrimitive?.boolean == true
        val current = attemptsOf(call).lastOrNull { it.string("isFinished") != "true" }
        if (current != null && !restart) return@route Reply.ok(current)
        collection("attempts").remove(current)
        val attempt = buildJsonObject {
            put("_id", UUID.randomUUID().toString())
            put("courseId", call.params["courseId"])
            put("authorId", call.userId)
            put("createdAt", System.currentTimeMillis())
        }
        collection("attempts") += attempt
        Reply.ok(attempt)
    }
    // The result of the learner's last finished attempt, with what the course allows next.
    route("GET", "courses/{courseId}/end") { call ->
        val course = course(call) ?: return@route Reply.error(404, "No such course")
        val attempt = attemptsOf(call).lastOrNull { it.string("isFinished") == "true" }
            ?: return@route Reply.error(404, "No finished attempt")
        Reply.ok(
            buildJsonObject {
                put("result", attempt.string("result"))
                put("score", attempt["score"] ?: JsonPrimitive(null as Int?))
                listOf("isRetryEnabled", "isReactionsEnabled", "nextStepCourseId").forEach { key -> course[key]?.let { put(key, it) } }
            },
        )
    }
    route("GET", "courses/{courseId}/reaction") { call ->
        val reaction = collection("reactions").firstOrNull { it.string("courseId") == call.params["courseId"] && it.string("userId") == call.userId }
        Reply.ok(buildJsonObject { put("type", reaction?.string("type")) })
    }
    route("PUT", "courses/{courseId}/reaction") { call ->
        val type = call.bodyJson.string("type")
        collection("reactions").removeAll { it.string("courseId") == call.params["courseId"] && it.string("userId") == call.userId }
        collection("reactions") += buildJsonObject {
            put("courseId", call.params["courseId"])
            put("userId", call.userId)
            put("type", type)
        }
        Reply.noContent()
    }
    route("DELETE", "courses/{courseId}/reaction") { call ->
        collection("reactions").removeAll { it.string("courseId") == call.params["courseId"] && it.string("userId") == call.userId }
        Reply.noContent()
    }
    // An attempt played offline, uploaded once finished: it replaces any earlier copy.
    route("POST", "attempts/offline") { call ->
        val attempt: JsonObject = call.bodyJson
        if (attempt.string("authorId") != call.userId) return@route Reply.error(403, "Not your attempt")
        collection("attempts").removeAll { it.string("_id") == attempt.string("_id") }
        collection("attempts") += attempt
        Reply.noContent()
    }
    route("GET", "medias/{mediaId}/file") { call ->
        val media = collection("medias").firstOrNull { it.string("_id") == call.params["mediaId"] }
            ?: return@route Reply.error(404, "No such media")
        Reply(200, media.string("content").orEmpty(), media.string("contentType")!!)
    }
}
