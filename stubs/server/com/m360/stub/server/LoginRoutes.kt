// Stand-in server (see StubServer.kt): routes of the login area.
package com.m360.stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal fun StubServer.loginRoutes() {
    // A company's login options: its SSO providers (those of one group when loginProviderId is
    // given) and whether it sends login links by e-mail.
    route("GET", "auth/login-details", auth = false) { call ->
        val company = collection("companies").firstOrNull { it.string("_id") == call.query["companyId"] }
            ?: return@route Reply.error(404, "Unknown company")
        val groupId = call.query["loginProviderId"]
        val ssos = (company["ssos"] as? JsonArray).orEmpty()
            .map { it as JsonObject }
            .filter { groupId == null || it.string("groupId") == groupId }
            .map { sso ->
                buildJsonObject {
                    put("url", "${url}sso/${sso.string("_id")}")
                    put("name", sso.string("name"))
                    put("isMixed", sso["isMixed"]?.jsonPrimitive?.boolean ?: false)
                }
            }
        Reply.ok(
            buildJsonObject {
                put("ssos", JsonArray(ssos))
                put("isMagicLinkAvailable", company["isMagicLinkAvailable"]?.jsonPrimitive?.boolean ?: false)
            },
        )
    }

    // Trades a single-use token (handed out by a sign-in page) for an access token; each works once.
    route("POST", "auth/token", auth = false) { call ->
        val token = call.bodyJson.string("token")
        val singleUse = collection("singleUseTokens").firstOrNull { it.string("token") == token }
            ?: return@route Reply.error(401, "Unknown or used token")
        collection("singleUseTokens") -= singleUse
        Reply.ok(buildJsonObject { put("accessToken", issueToken(singleUse.string("userId").orEmpty())) })
    }

    // Asks for a password-reset e-mail: recorded for a known login, 400 for an unknown one.
    route("POST", "auth/password-reset", auth = false) { call ->
        val mail = call.bodyJson.string("mail").orEmpty()
        if (collection("users").none { it.string("login").equals(mail, ignoreCase = true) }) {
            return@route Reply.error(400, "Unknown e-mail address")
        }
        collection("passwordResets") += buildJsonObject { put("mail", mail) }
        Reply.noContent()
    }
}
