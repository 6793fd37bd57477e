/*
 * Wraps the account endpoints of the HttpClient. Each call returns an Either: success with the
 * decoded body or Unit, or failure with the caught exception. expectSuccess makes non-2xx
 * responses throw, so HTTP errors end up as failures too. The paths are relative, so they resolve
 * against the client's base URL.
 */
package com.m360.mobile.account.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The logged-in user's account on the backend.
 */
class AccountApi(private val client: HttpClient) {
    /**
     * Any Exception, including a body that fails to decode as ApiAccountUser, becomes a Failure.
     */
    suspend fun getMe(): Either<ApiAccountUser, Throwable> = try {
        Success(client.get("users/me") { expectSuccess = true }.body<ApiAccountUser>())
    } catch (e: Exception) {
        Failure(e)
    }

    suspend fun changePassword(oldPassword: String, newPassword: String): Either<Unit, Throwable> = try {
        // .let {} discards the response, which gives the Either<Unit, Throwable> result.
        Success(
            client.post("users/me/password") {
                expectSuccess = true
                // The JSON content type lets the client's serializer encode ApiPasswordChange, so
                // both passwords travel in the body.
                contentType(ContentType.Application.Json)
                setBody(ApiPasswordChange(oldPassword = oldPassword, newPassword = newPassword))
            }.let {},
        )
    } catch (e: Exception) {
        Failure(e)
    }

    suspend fun logout(): Either<Unit, Throwable> = try {
        // Only tells the server to end the session; locally stored tokens are not touched here.
        Success(client.post("auth/logout") { expectSuccess = true }.let {})
    } catch (e: Exception) {
        Failure(e)
    }

    /** The legal documents of the user's company that the user hasn't agreed to yet. */
    suspend fun getLegalUrls(): Either<List<ApiLegalUrl>, Throwable> = try {
        // Expects the body to be a JSON array of ApiLegalUrl.
        Success(client.get("users/me/legal-urls") { expectSuccess = true }.body<List<ApiLegalUrl>>())
    } catch (e: Exception) {
        Failure(e)
    }

    suspend fun agreeToLegalUrls(legalUrlIds: List<String>): Either<Unit, Throwable> = try {
        Success(
            client.post("users/me/legal-agreements") {
                expectSuccess = true
                contentType(ContentType.Application.Json)
                // Only the ids are sent, under the field legalUrlIds.
                setBody(ApiLegalAgreement(legalUrlIds = legalUrlIds))
            }.let {},
        )
    } catch (e: Exception) {
        Failure(e)
    }
}

/**
 * Serialized with its field names unchanged: oldPassword and newPassword.
 */
@Serializable
data class ApiPasswordChange(val oldPassword: String, val newPassword: String)

/**
 * The backend names the id field _id, and SerialName maps it to id.
 */
@Serializable
data class ApiLegalUrl(@SerialName("_id") val id: String, val name: String, val url: String)

@Serializable
data class ApiLegalAgreement(val legalUrlIds: List<String>)
