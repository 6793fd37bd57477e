// Stand-in server (see StubServer.kt): routes of the program area (ProgramApi).
package com.m360.stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put

internal fun StubServer.programRoutes() {
    route("GET", "programs/{programId}/users") { call ->
        val program = collection("programs").firstOrNull { it.string("_id") == call.params["programId"] }
            ?: return@route Reply.error(404, "No such program")
        Reply.ok(program["users"]?.jsonArray ?: JsonArray(emptyList()))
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
}
