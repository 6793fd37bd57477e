/*
 * Creates an account from an invitation sign token and returns the single-use login token from the
 * answer. A 409 Conflict answer is reported as a separate outcome.
 */
package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.data.api.AuthApi
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode

class CreateAccountInteractor(private val authApi: AuthApi) {

    /** Creates the account the sign token invites to; the answer holds a single-use login token. */
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(signToken: String, firstName: String, lastName: String, password: String): Response = try {
        Response.Success(authApi.createAccount(signToken, firstName, lastName, password).token)
    } catch (e: ClientRequestException) {
        // 409 Conflict gives SsoForced, and any other client error status is a plain Failure. This
        // catch must stay above the generic catch, which would otherwise take these exceptions.
        if (e.response.status == HttpStatusCode.Conflict) Response.SsoForced else Response.Failure(e)
    } catch (e: Exception) {
        Response.Failure(e)
    }

    sealed interface Response {
        data class Success(val loginToken: String) : Response
        data object SsoForced : Response
        data class Failure(val error: Throwable) : Response
    }
}
