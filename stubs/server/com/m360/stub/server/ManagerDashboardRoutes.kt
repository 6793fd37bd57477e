// Stand-in server (see StubServer.kt): routes of the manager dashboard (StatsApi) and of paths (PathApi).
// Stats are computed from the seed's enrollments: which learners a manager follows ("managers"), and each
// learner's enrollment in a path with its progress; enrollment and end dates are given in days from now.
package com.m360.stub.server

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal fun StubServer.managerDashboardRoutes() {
    route("GET", "stats/managers/{userId}/subordinates") { call ->
        Reply.ok(collection("managers").filter { it.string("_id") == call.params["userId"] }.toJsonArray())
    }
    route("POST", "stats/trainings") { call ->
        val query = call.bodyJson
        val enrollments = enrollments(call.userId!!, query)
            .filterNot { query["ignorePrograms"]!!.jsonPrimitive.boolean && it.string("programId") != null }
        Reply.ok(buildJsonObject {
            put("trainingsStats", JsonArrayOf(enrollments.groupBy { it.string("pathId")!! }.map { (pathId, list) ->
                buildJsonObject {
                    put("id", pathId)
                    put("name", collection("paths").first { it.string("_id") == pathId }.string("name"))
                    put("completionRate", list.average("progress")?.roundToInt())
                    put("score", list.average("score")?.roundToInt())
                    put("learnersCount", list.size)
                }
            }))
            put("usersStats", JsonArrayOf(enrollments.groupBy { it.string("userId")!! }.map { (userId, list) ->
                buildJsonObject {
                    put("id", userId)
                    put("name", collection("users").first { it.string("_id") == userId }.let { "${it.string("firstName")} ${it.string("lastName")}" })
                    put("overallScore", list.average("score"))
                    put("overallCompletion", list.average("progress"))
                    put("trainings", JsonArrayOf(list.map { enrollment ->
                        buildJsonObject {
                            put("id", enrollment.string("pathId"))
                            put("endDate", enrollment.string("endsInDays")?.let { daysFromNow(it.toLong()).toString() })
                        }
                    }))
                }
            }))
        })
    }
    route("POST", "stats/paths/{pathId}") { call ->
        val query = call.bodyJson
        val learnerIds = query["subordinateIds"]!!.jsonArray.map { it.jsonPrimitive.content }
        val enrollments = enrollments(call.userId!!, query["filters"]!!.jsonObject)
            .filter { it.string("pathId") == call.params["pathId"] && it.string("userId") in learnerIds }
        Reply.ok(JsonArrayOf(enrollments.map { enrollment ->
            val status = buildJsonObject { put("type", enrollment.string("status")) }
            buildJsonObject {
                put("learnerId", enrollment.string("userId"))
                put("progress", enrollment["progress"] ?: JsonNull)
                put("score", enrollment["score"] ?: JsonNull)
                put("timeSpent", enrollment["timeSpent"] ?: JsonPrimitive(0))
                put("detailedStatus", status)
                put("status", status)
                put("result", enrollment["result"] ?: JsonNull)
            }
        }))
    }
    route("POST", "reminders") { call ->
        val query = call.bodyJson
        val subjects = query["subjects"]!!.jsonArray.map { it.jsonPrimitive.content }
        if (query.string("itemType") != "path" || !subjects.all { it in subordinateIds(call.userId!!) }) {
            return@route Reply.error(400, "Reminders go to the sender's learners, about a path")
        }
        collection("reminders") += buildJsonObject {
            put("sentBy", call.userId)
            put("sentAt", Instant.now().toString())
            query.forEach { (key, value) -> put(key, value) }
        }
        Reply.noContent()
    }
    // A user's profile (program's UserApi): name only.
    route("GET", "users/{userId}") { call ->
        collection("users").firstOrNull { it.string("_id") == call.params["userId"] }
            ?.let { user -> Reply.ok(buildJsonObject { listOf("_id", "firstName", "lastName").forEach { put(it, user.string(it)) } }) }
            ?: Reply.error(404, "No such user")
    }
    route("GET", "paths/{pathId}") { call ->
        collection("paths").firstOrNull { it.string("_id") == call.params["pathId"] }?.let { Reply.ok(it) }
            ?: Reply.error(404, "No such path")
    }
    route("GET", "paths/{pathId}/trackings/{learnerId}") { call ->
        collection("pathTrackings")
            .firstOrNull { it.string("pathId") == call.params["pathId"] && it.string("learnerId") == call.params["learnerId"] }
            ?.let { Reply.ok(it) } ?: Reply.error(404, "No tracking")
    }
}

private fun StubServer.subordinateIds(managerId: String) = collection("managers")
    .filter { it.string("_id") == managerId }
    .flatMap { manager -> manager["subordinateIds"]!!.jsonArray.map { it.jsonPrimitive.content } }

/** The enrollments of the manager's learners that [filters] keep: enrolled within the dates, of the type. */
private fun StubServer.enrollments(managerId: String, filters: JsonObject): List<JsonObject> {
    val date = filters["enrollmentDate"]!!.jsonObject
    val start = Instant.parse(date.string("start"))
    val end = Instant.parse(date.string("end"))
    val type = filters.string("enrollmentType")
    return collection("enrollments").filter { enrollment ->
        val enrolledAt = daysFromNow(-enrollment.string("enrolledDaysAgo")!!.toLong())
        enrollment.string("userId") in subordinateIds(managerId) &&
            !enrolledAt.isBefore(start) && !enrolledAt.isAfter(end) &&
            (type == "all" || enrollment.string("type") == type)
    }
}

private fun daysFromNow(days: Long) = Instant.now().plus(days, ChronoUnit.DAYS)

private fun List<JsonObject>.average(key: String) =
    mapNotNull { it.string(key)?.toDouble() }.takeIf { it.isNotEmpty() }?.average()

@Suppress("FunctionName")
private fun JsonArrayOf(items: List<JsonObject>) = buildJsonArray { items.forEach { add(it) } }
