/*
 * Asks the server to send a password-reset e-mail to an address, and reports Success or a Failure
 * with a reason. A 400 Bad Request reply becomes INVALID_MAIL. Any other client error, or any
 * other Exception thrown by the call, becomes UNKNOWN, so callers get a Response instead of an
 * exception.
 */
package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.data.api.AuthApi
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode

class ResetPasswordInteractor(private val authApi: AuthApi) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(mail: String): Response = try {
        authApi.resetPassword(mail)
        Response.Success
    } catch (e: ClientRequestException) {
        Response.Failure(if (e.response.status == HttpStatusCode.BadRequest) Error.INVALID_MAIL else Error.UNKNOWN)
    } catch (e: Exception) {
        Response.Failure(Error.UNKNOWN)
    }

    sealed interface Response {
        data object Success : Response
        data class Failure(val error: Error) : Response
    }

    enum class Error { INVALID_MAIL, UNKNOWN }
}
