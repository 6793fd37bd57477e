// Stand-in server (see StubServer.kt): routes of the login area.
package com.m360.stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.UUID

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

    // Asks for a password-reset e-mail: recorded with the token of its link for a known login, 400
    // for an unknown one; the e-mail (its link) is kept in "sentMails".
    route("POST", "auth/password-reset", auth = false) { call ->
        val mail = call.bodyJson.string("mail").orEmpty()
        if (collection("users").none { it.string("login").equals(mail, ignoreCase = true) }) {
            return@route Reply.error(400, "Unknown e-mail address")
        }
        val token = UUID.randomUUID().toString()
        collection("passwordResets") += buildJsonObject {
            put("mail", mail)
            put("token", token)
        }
        collection("sentMails") += buildJsonObject {
            put("to", mail)
            put("link", "$APP_HOST/reset-password?token=$token")
        }
        Reply.noContent()
    }

    // The SSO providers of an e-mail's domain.
    route("GET", "auth/sso", auth = false) { call ->
        val email = call.query["email"].orEmpty()
        val ssos = collection("ssoProviders").filter { it.string("domain") == email.substringAfter('@') }.map { sso ->
            buildJsonObject {
                put("url", "${url}sso/${sso.string("_id")}?login=$email")
                put("name", sso.string("name"))
            }
        }
        Reply.ok(JsonArray(ssos))
    }

    // Stand-in of an identity provider's sign-in page: signs in the given login (else the first user
    // of the company that has this provider) and hands back a login link with a single-use token.
    route("GET", "sso/{id}", auth = false) { call ->
        val companyId = collection("companies").firstOrNull { company ->
            (company["ssos"] as? JsonArray).orEmpty().any { (it as JsonObject).string("_id") == call.params["id"] }
        }?.string("_id")
        val user = collection("users").firstOrNull { it.string("login") == call.query["login"] }
            ?: collection("users").firstOrNull { it.string("companyId") == companyId }
            ?: return@route Reply.error(404, "Nobody to sign in")
        val link = "$APP_LINK?token=${singleUseToken(user.string("_id").orEmpty())}"
        Reply(200, "<html><body><a href=\"$link\">$link</a></body></html>", "text/html")
    }

    // Sends a login link by e-mail (kept in "sentMails") to a known login, 400 for an unknown one.
    route("POST", "auth/magic-link", auth = false) { call ->
        val mail = call.bodyJson.string("mail").orEmpty()
        val user = collection("users").firstOrNull { it.string("login").equals(mail, ignoreCase = true) }
            ?: return@route Reply.error(400, "Unknown e-mail address")
        collection("sentMails") += buildJsonObject {
            put("to", mail)
            put("link", "$APP_LINK?token=${singleUseToken(user.string("_id").orEmpty())}")
        }
        Reply.noContent()
    }

    // Changes the caller's password: 403 for a wrong current one, 400 for a new one shorter than 8.
    route("POST", "users/me/password") { call ->
        val body = call.bodyJson
        val user = call.user!!
        when {
            user.string("password") != body.string("oldPassword") -> Reply.error(403, "Wrong password")
            body.string("newPassword").orEmpty().length < MIN_PASSWORD_LENGTH -> Reply.error(400, "Password too short")
            else -> Reply.noContent().also { setPassword(user, body.string("newPassword").orEmpty()) }
        }
    }

    // Creates the account a sign token invites to (each token works once) and hands back a
    // single-use login token; 409 when the company logs its users in with SSO only.
    route("POST", "auth/accounts", auth = false) { call ->
        val body = call.bodyJson
        val invitation = collection("signTokens").firstOrNull { it.string("token") == body.string("signToken") }
            ?: return@route Reply.error(400, "Unknown sign token")
        val company = collection("companies").first { it.string("_id") == invitation.string("companyId") }
        when {
            company.string("isSsoForced") == "true" -> Reply.error(409, "This company logs in with SSO")
            body.string("password").orEmpty().length < MIN_PASSWORD_LENGTH -> Reply.error(400, "Password too short")
            else -> {
                collection("signTokens") -= invitation
                val userId = "user" + (collection("users").size + 1)
                collection("users") += buildJsonObject {
                    put("_id", userId)
                    put("login", invitation.string("login"))
                    put("password", body.string("password"))
                    put("firstName", body.string("firstName"))
                    put("lastName", body.string("lastName"))
                    put("companyId", company.string("_id"))
                }
                Reply.ok(buildJsonObject { put("token", singleUseToken(userId)) })
            }
        }
    }

    // The password rules for the user of a reset link's token.
    route("GET", "auth/password-rules", auth = false) { call ->
        if (collection("passwordResets").none { it.string("token") == call.query["token"] }) {
            return@route Reply.error(404, "Unknown reset token")
        }
        Reply.ok(buildJsonObject {
            put("minLength", MIN_PASSWORD_LENGTH)
            put("needsDigit", true)
        })
    }

    // Sets a new password from a reset link's token (each works once) and hands back a single-use
    // login token; 400 for an unknown token or a password that breaks the rules.
    route("POST", "auth/new-password", auth = false) { call ->
        val body = call.bodyJson
        val password = body.string("password").orEmpty()
        val reset = collection("passwordResets").firstOrNull { it.string("token") == body.string("token") }
        val user = collection("users").firstOrNull { it.string("login").equals(reset?.string("mail"), ignoreCase = true) }
        if (reset == null || user == null || password.length < MIN_PASSWORD_LENGTH || password.none(Char::isDigit)) {
            return@route Reply.error(400, "Unknown reset token or password breaking the rules")
        }
        collection("passwordResets") -= reset
        setPassword(user, password)
        Reply.ok(buildJsonObject { put("token", singleUseToken(user.string("_id").orEmpty())) })
    }

    // Log out: the caller's tokens are refused from now on.
    route("POST", "auth/logout") { call ->
        revokeTokens(call.userId.orEmpty())
        Reply.noContent()
    }
}

/** The app's deep-link host. */
private const val APP_HOST = "https://app.learning.example"

/** The app's login link (its deep-link host), which carries a single-use token. */
private const val APP_LINK = "$APP_HOST/login"

/** The sign-up link of an invitation (a sign token of "signTokens") sent to [login], or null. */
fun StubServer.signUpLink(login: String): String? =
    collection("signTokens").firstOrNull { it.string("login") == login }?.let { "$APP_HOST/signup?token=${it.string("token")}" }

private const val MIN_PASSWORD_LENGTH = 8

private fun StubServer.setPassword(user: JsonObject, password: String) {
    val users = collection("users")
    users[users.indexOf(user)] = JsonObject(user + ("password" to JsonPrimitive(password)))
}

private fun StubServer.singleUseToken(userId: String): String = UUID.randomUUID().toString().also { token ->
    collection("singleUseTokens") += buildJsonObject {
        put("token", token)
        put("userId", userId)
    }
}
