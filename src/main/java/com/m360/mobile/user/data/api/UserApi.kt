/*
 * Fetches one user over HTTP and wraps either the decoded body or any Exception in an Either, so
 * callers get no thrown error.
 */
package com.m360.mobile.user.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.url
import kotlinx.serialization.Serializable

class UserApi(private val client: HttpClient) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun getUser(userId: String): Either<ApiUser, Throwable> = try {
        // expectSuccess makes a non-2xx status throw, which the catch below turns into a Failure.
        Success(client.get { url("users/$userId"); expectSuccess = true }.body<ApiUser>())
    } catch (e: Exception) {
        Failure(e)
    }

    @Serializable
    data class ApiUser(
        val _id: String,
        val firstName: String? = null,
        val lastName: String? = null,
    )
}
