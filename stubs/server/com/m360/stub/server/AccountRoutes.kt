// Stand-in server (see StubServer.kt): routes of the account and company areas (AuthApi, AccountApi, CompanyApi).
package com.m360.stub.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Handlers read and append JSON objects of the server's named collections; login trades a checked
 * password for an issued token, and an agreement is stored only for ids legalUrlsToAgree still
 * lists, so a repeat gives 400.
 */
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
    // The legal documents of the caller's company that the caller hasn't agreed to.
    route("GET", "users/me/legal-urls") { call ->
        Reply.ok(legalUrlsToAgree(call.user!!).toJsonArray())
    }
    // Records the caller's agreement to legal documents; 400 for one that isn't theirs to agree to.
    route("POST", "users/me/legal-agreements") { call ->
        val ids = call.bodyJson["legalUrlIds"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
        val toAgree = legalUrlsToAgree(call.user!!).map { it.string("_id") }
        if (!toAgree.containsAll(ids)) return@route Reply.error(400, "Unknown or already agreed legal document")
        ids.forEach { id ->
            collection("legalAgreements") += buildJsonObject {
                put("userId", call.userId)
                put("legalUrlId", id)
            }
        }
        Reply.noContent()
    }
    route("GET", "companies/{id}") { call ->
        collection("companies").firstOrNull { it.string("_id") == call.params["id"] }
            ?.let { Reply.ok(it) }
            ?: Reply.error(404, "No company ${call.params["id"]}")
    }
}

private fun StubServer.legalUrlsToAgree(user: JsonObject): List<JsonObject> {
    val agreed = collection("legalAgreements").filter { it.string("userId") == user.string("_id") }.map { it.string("legalUrlId") }
    return collection("legalUrls").filter { it.string("companyId") == user.string("companyId") && it.string("_id") !in agreed }
}
