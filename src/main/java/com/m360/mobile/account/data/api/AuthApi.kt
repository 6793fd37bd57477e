package com.m360.mobile.account.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.network.ApiTokens
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/**
 * Authentication on the backend: trades credentials for API tokens.
 */
class AuthApi(private val client: HttpClient) {
    suspend fun loginWithPassword(login: String, password: String): Either<ApiTokens, Throwable> = try {
        Success(
            client.post("auth/login") {
                expectSuccess = true
                contentType(ContentType.Application.Json)
                setBody(ApiPasswordLogin(login = login, password = password))
            }.body<ApiTokens>(),
        )
    } catch (e: Exception) {
        Failure(e)
    }
}

@Serializable
data class ApiPasswordLogin(val login: String, val password: String)
