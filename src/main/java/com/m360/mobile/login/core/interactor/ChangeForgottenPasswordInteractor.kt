package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.data.api.AuthApi

class ChangeForgottenPasswordInteractor(private val authApi: AuthApi) {

    /** Sets the new password of the reset link's user; the answer holds a single-use login token. */
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(resetToken: String, password: String): Response = try {
        Response.Success(authApi.changeForgottenPassword(resetToken = resetToken, password = password).token)
    } catch (e: Exception) {
        Response.Failure(e)
    }

    sealed interface Response {
        data class Success(val loginToken: String) : Response
        data class Failure(val error: Throwable) : Response
    }
}
