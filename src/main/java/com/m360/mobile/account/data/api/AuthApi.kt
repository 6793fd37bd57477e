/*
 * Calls the backend's auth endpoints over a Ktor HttpClient. The two login calls return an
 * ApiLogin wrapped in Either, so a failed request comes back as a Failure value. The other calls
 * return the decoded body or nothing and let exceptions reach the caller. Every request sets
 * expectSuccess, so a non-2xx status becomes an exception instead of a body to decode. The
 * serializable classes below are the JSON request and response bodies.
 */
package com.m360.mobile.account.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.network.ApiTokens
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/**
 * Authentication on the backend: trades credentials for API tokens.
 */
class AuthApi(private val client: HttpClient) {
    /**
     * Exceptions from sending, from a rejected status or from decoding ApiLogin are returned as
     * Failure, not thrown.
     */
    suspend fun loginWithPassword(login: String, password: String): Either<ApiLogin, Throwable> = try {
        Success(
            client.post("auth/login") {
                // Makes Ktor throw on a non-2xx status, so a rejected login ends in Failure before
                // body() tries to decode the error response as ApiLogin.
                expectSuccess = true
                contentType(ContentType.Application.Json)
                setBody(ApiPasswordLogin(login = login, password = password))
            }.body<ApiLogin>(),
        )
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * Same wrapping as the password login, but the JSON body carries only the token string.
     */
    suspend fun loginWithSingleUseToken(token: String): Either<ApiLogin, Throwable> = try {
        Success(
            client.post("auth/token") {
                expectSuccess = true
                contentType(ContentType.Application.Json)
                setBody(ApiSingleUseToken(token = token))
            }.body<ApiLogin>(),
        )
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * Unlike the login calls, errors throw here. loginProviderId is added to the query only when
     * non-null.
     */
    suspend fun getLoginDetails(companyId: String, loginProviderId: String?): ApiLoginDetails =
        client.get("auth/login-details") {
            expectSuccess = true
            parameter("companyId", companyId)
            loginProviderId?.let { parameter("loginProviderId", it) }
        }.body()

    /**
     * The response is a bare JSON array of ApiSso, and it throws on failure.
     */
    suspend fun getSsoFromEmail(email: String): List<ApiSso> =
        client.get("auth/sso") {
            expectSuccess = true
            parameter("email", email)
        }.body()

    /**
     * No body is read; success is only the absence of an exception.
     */
    suspend fun sendMagicLink(mail: String, language: String) {
        client.post("auth/magic-link") {
            expectSuccess = true
            contentType(ContentType.Application.Json)
            setBody(ApiMagicLink(mail = mail, language = language))
        }
    }

    /**
     * The four fields go in one JSON body, and the answer is a token object, not an ApiLogin.
     */
    suspend fun createAccount(signToken: String, firstName: String, lastName: String, password: String): ApiSingleUseToken =
        client.post("auth/accounts") {
            expectSuccess = true
            contentType(ContentType.Application.Json)
            setBody(ApiAccountCreation(signToken = signToken, firstName = firstName, lastName = lastName, password = password))
        }.body()

    /**
     * The reset token travels as the query parameter token; needsDigit is false when the server
     * omits it.
     */
    suspend fun getPasswordRestriction(resetToken: String): ApiPasswordRestriction =
        client.get("auth/password-rules") {
            expectSuccess = true
            parameter("token", resetToken)
        }.body()

    /**
     * Here the reset token is sent in the JSON body under the name token, not as a query
     * parameter.
     */
    suspend fun changeForgottenPassword(resetToken: String, password: String): ApiSingleUseToken =
        client.post("auth/new-password") {
            expectSuccess = true
            contentType(ContentType.Application.Json)
            setBody(ApiNewPassword(token = resetToken, password = password))
        }.body()

    suspend fun resetPassword(mail: String) {
        client.post("auth/password-reset") {
            expectSuccess = true
            contentType(ContentType.Application.Json)
            setBody(ApiPasswordReset(mail = mail))
        }
    }
}

/** The tokens of a login, and whether the server asks the user to change the password. */
@Serializable
data class ApiLogin(val accessToken: String, val refreshToken: String? = null, val needsPasswordUpdate: Boolean = false) {
    /**
     * Built anew on each read from the two token fields; refreshToken stays null when the response
     * had none.
     */
    val tokens: ApiTokens get() = ApiTokens(accessToken = accessToken, refreshToken = refreshToken)
}

@Serializable
data class ApiPasswordLogin(val login: String, val password: String)

@Serializable
data class ApiSingleUseToken(val token: String)

@Serializable
data class ApiPasswordReset(val mail: String)

@Serializable
data class ApiMagicLink(val mail: String, val language: String)

@Serializable
data class ApiAccountCreation(val signToken: String, val firstName: String, val lastName: String, val password: String)

@Serializable
data class ApiPasswordRestriction(val minLength: Int, val needsDigit: Boolean = false)

@Serializable
data class ApiNewPassword(val token: String, val password: String)
