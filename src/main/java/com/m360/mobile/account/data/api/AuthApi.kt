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

    suspend fun loginWithSingleUseToken(token: String): Either<ApiTokens, Throwable> = try {
        Success(
            client.post("auth/token") {
                expectSuccess = true
                contentType(ContentType.Application.Json)
                setBody(ApiSingleUseToken(token = token))
            }.body<ApiTokens>(),
        )
    } catch (e: Exception) {
        Failure(e)
    }

    suspend fun getLoginDetails(companyId: String, loginProviderId: String?): ApiLoginDetails =
        client.get("auth/login-details") {
            expectSuccess = true
            parameter("companyId", companyId)
            loginProviderId?.let { parameter("loginProviderId", it) }
        }.body()

    suspend fun resetPassword(mail: String) {
        client.post("auth/password-reset") {
            expectSuccess = true
            contentType(ContentType.Application.Json)
            setBody(ApiPasswordReset(mail = mail))
        }
    }
}

@Serializable
data class ApiPasswordLogin(val login: String, val password: String)

@Serializable
data class ApiSingleUseToken(val token: String)

@Serializable
data class ApiPasswordReset(val mail: String)
