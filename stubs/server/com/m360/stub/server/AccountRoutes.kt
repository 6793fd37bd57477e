// Stand-in server (see StubServer.kt): routes of the account and company areas (AuthApi, AccountApi, CompanyApi).
package com.m360.stub.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun StubServer.accountRoutes() {
    route("POST", "auth/login", auth = false) { call ->
        val body = call.bodyJson
        val user = checkPassword(body.string("login").orEmpty(), body.string("password").orEmpty())
            ?: return@route Reply.error(401, "Wrong login or password")
        Reply.ok(
            buildJsonObject {
                put("accessToken", issueToken(user.string("_id")!!))
                put("needsPasswordUpdate", user.string("needsPasswordUpdate") == "true")
            },
        )
    }
    route("GET", "users/me") { call ->
        Reply.ok(JsonObject(call.user!!.filterKeys { it != "password" }))
    }
    route("GET", "companies/{id}") { call ->
        collection("companies").firstOrNull { it.string("_id") == call.params["id"] }
            ?.let { Reply.ok(it) }
            ?: Reply.error(404, "No company ${call.params["id"]}")
    }
}
