// Stand-in server (see StubServer.kt): routes of the validations area (ValidationsApi): the
// corrections a validator sees (pending / done, filtered and sorted), one correction, its grading.
package com.m360.stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

internal fun StubServer.validationsRoutes() {
    route("GET", "corrections") { call ->
        val done = call.query["tab"] == "done"
        val selected = listOf("program" to "programId", "session" to "sessionId", "status" to "status")
            .mapNotNull { (param, key) -> call.query[param]?.split(',')?.let { key to it.toSet() } }
        val rows = collection("corrections")
            .filter { it.string("learnerId") != call.userId }
            .filter { call.query["mine"] != "true" || it.string("validatorId") == call.userId }
            .filter { (it.lastSubmission().string("status") != null) == done }
            .filter { correction ->
                selected.all { (key, ids) -> (correction.string(key) ?: correction.lastSubmission().string(key)) in ids }
            }
            .let { list ->
                when (call.query["sort"]) {
                    "oldest" -> list.sortedBy { it.lastSubmission().string("createdAt")!!.toLong() }
                    "session" -> list.sortedBy { it.string("sessionName") }
                    else -> list.sortedByDescending { it.lastSubmission().string("createdAt")!!.toLong() }
                }
            }
            .map { correction ->
                buildJsonObject {
                    listOf("_id", "learnerName", "question", "programName", "sessionName").forEach { put(it, correction.string(it)) }
                    put("submittedAt", correction.lastSubmission().string("createdAt")!!.toLong())
                }
            }
        Reply.ok(rows.toJsonArray())
    }
    route("GET", "corrections/filters") { call ->
        val visible = collection("corrections").filter { it.string("learnerId") != call.userId }
        fun options(id: String, name: String) = visible.map { it.string(id) to it.string(name) }.distinct()
            .map { (value, label) -> buildJsonObject { put("_id", value); put("name", label) } }
        val statuses = listOf("Failure", "ToRetry", "Success")
            .map { buildJsonObject { put("_id", it); put("name", it) } }
        Reply.ok(
            JsonArray(
                listOf(
                    buildJsonObject { put("type", "Program"); put("options", JsonArray(options("programId", "programName"))) },
                    buildJsonObject { put("type", "Status"); put("options", JsonArray(statuses)) },
                    buildJsonObject { put("type", "Session"); put("options", JsonArray(options("sessionId", "sessionName"))) },
                ),
            ),
        )
    }
    route("GET", "corrections/{id}") { call ->
        val correction = correction(call.params["id"]!!, call.userId)
            ?: return@route Reply.error(404, "No such correction")
        Reply.ok(correction)
    }
    route("POST", "corrections/{id}/submissions/{submissionId}/grade") { call ->
        val corrections = collection("corrections")
        val correction = correction(call.params["id"]!!, call.userId)
            ?.takeIf { it.string("validatorId") == call.userId }
            ?: return@route Reply.error(404, "No such correction to grade")
        val submissions = correction["submissions"]!!.jsonArray.map { it.jsonObject }
        if (submissions.none { it.string("_id") == call.params["submissionId"] }) return@route Reply.error(404, "No such submission")
        val grade = call.bodyJson
        val graded = JsonObject(
            correction + ("submissions" to JsonArray(
                submissions.map { submission ->
                    if (submission.string("_id") != call.params["submissionId"]) submission
                    else JsonObject(submission + grade.filterKeys { it in setOf("status", "ratings", "feedback") })
                },
            )),
        )
        corrections[corrections.indexOf(correction)] = graded
        Reply.ok(graded)
    }
}

/** The correction, if the user is its learner or its validator. */
private fun StubServer.correction(id: String, userId: String?): JsonObject? = collection("corrections")
    .firstOrNull { it.string("_id") == id && (it.string("learnerId") == userId || it.string("validatorId") == userId) }

private fun JsonObject.lastSubmission(): JsonObject = this["submissions"]!!.jsonArray.last().jsonObject

