// Stand-in server (see StubServer.kt): routes of the account area (AuthApi, AccountApi).
package com.m360.stub.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun StubServer.accountRoutes() {
    route("POST", "auth/login", auth = false) { call ->
        val body = call.bodyJson
        val user = checkPassword(body.string("login").orEmpty(), body.string("password").orEmpty())
            ?: return@route Reply.error(401, "Wrong login or password")
        Reply.ok(buildJsonObject { put("accessToken", issueToken(user.string("_id")!!)) })
    }
    route("GET", "users/me") { call ->
        Reply.ok(JsonObject(call.user!!.filterKeys { it != "password" }))
    }
}
