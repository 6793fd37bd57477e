package com.m360.mobile.account.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get

/**
 * The logged-in user's account on the backend.
 */
class AccountApi(private val client: HttpClient) {
    suspend fun getMe(): Either<ApiAccountUser, Throwable> = try {
        Success(client.get("users/me") { expectSuccess = true }.body<ApiAccountUser>())
    } catch (e: Exception) {
        Failure(e)
    }
}
