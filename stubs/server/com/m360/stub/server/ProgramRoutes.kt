// Stand-in server (see StubServer.kt): routes of the program area (ProgramApi, UserApi).
package com.m360.stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal fun StubServer.programRoutes() {
    fun program(call: Call) = collection("programs").firstOrNull { it.string("_id") == call.params["programId"] }
    fun JsonObject.users() = this["users"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList()

    /** The program as the calling user sees it: with whether the user asked to join it. */
    fun programFor(program: JsonObject, userId: String?) = JsonObject(
        program + ("hasAlreadySentARequest" to JsonPrimitive(
            collection("registrationRequests").any { it.string("programId") == program.string("_id") && it.string("userId") == userId },
        )),
    )

    fun replaceProgram(old: JsonObject, new: JsonObject) {
        val programs = collection("programs")
        programs[programs.indexOf(old)] = new
    }

    route("GET", "programs/{programId}") { call ->
        val program = program(call) ?: return@route Reply.error(404, "No such program")
        Reply.ok(programFor(program, call.userId))
    }
    route("GET", "programs/{programId}/status") { call ->
        val program = program(call) ?: return@route Reply.error(404, "No such program")
        if (call.userId !in program.users()) return@route Reply.error(404, "Not a member")
        Reply.ok(
            collection("programStatuses").firstOrNull { it.string("programId") == program.string("_id") && it.string("userId") == call.userId }
                ?: buildJsonObject { put("currentModule", 0) },
        )
    }
    route("GET", "programs/{programId}/users") { call ->
        val program = program(call) ?: return@route Reply.error(404, "No such program")
        Reply.ok(program["users"]?.jsonArray ?: JsonArray(emptyList()))
    }
    route("POST", "programs/{programId}/open-users/{userId}") { call ->
        val program = program(call) ?: return@route Reply.error(404, "No such program")
        if (program.string("isOpenProgram") != "true") return@route Reply.error(403, "Not an open program")
        if (call.params["userId"] in program.users()) return@route Reply.ok(programFor(program, call.userId))
        val joined = JsonObject(
            program + mapOf(
                "users" to JsonArray(program.users().plus(call.params["userId"]!!).map(::JsonPrimitive)),
                "nbOpenUsers" to JsonPrimitive((program["nbOpenUsers"]?.jsonPrimitive?.int ?: 0) + 1),
            ),
        )
        replaceProgram(program, joined)
        Reply.ok(programFor(joined, call.userId))
    }
    route("DELETE", "programs/{programId}/open-users/{userId}") { call ->
        val program = program(call) ?: return@route Reply.error(404, "No such program")
        if (call.params["userId"] !in program.users()) return@route Reply.error(404, "Not a member")
        val left = JsonObject(
            program + mapOf(
                "users" to JsonArray(program.users().minus(call.params["userId"]!!).map(::JsonPrimitive)),
                "nbOpenUsers" to JsonPrimitive((program["nbOpenUsers"]?.jsonPrimitive?.int ?: 1) - 1),
            ),
        )
        replaceProgram(program, left)
        Reply.ok(programFor(left, call.userId))
    }
    route("POST", "programs/{programId}/registration-request") { call ->
        val programId = call.params["programId"]!!
        if (collection("programs").none { it.string("_id") == programId }) return@route Reply.error(404, "No such program")
        val requests = collection("registrationRequests")
        requests.removeAll { it.string("programId") == programId && it.string("userId") == call.userId }
        requests += buildJsonObject {
            put("programId", programId)
            put("userId", call.userId)
            put("message", call.bodyJson["message"] ?: JsonPrimitive(null as String?))
        }
        Reply.noContent()
    }
    route("DELETE", "programs/{programId}/registration-request") { call ->
        val removed = collection("registrationRequests")
            .removeAll { it.string("programId") == call.params["programId"] && it.string("userId") == call.userId }
        if (removed) Reply.noContent() else Reply.error(404, "No registration request")
    }
    // A course's name in each language it exists in (the language choice of the modules pager).
    route("GET", "courses/{courseId}/translations") { call ->
        Reply.ok(collection("courseTranslations").filter { it.string("courseId") == call.params["courseId"] }.toJsonArray())
    }
    route("GET", "users/{userId}") { call ->
        collection("users").firstOrNull { it.string("_id") == call.params["userId"] }
            ?.let { user -> Reply.ok(JsonObject(user.filterKeys { it != "password" })) }
            ?: Reply.error(404, "No user ${call.params["userId"]}")
    }
}
