/*
 * Asks the server to e-mail a login link in the given language. A normal return gives Success, and
 * any Exception thrown by the call is caught and handed back inside Failure for the caller to map.
 */
package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.data.api.AuthApi

class TriggerMagicLinkEmailInteractor(private val authApi: AuthApi) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(mail: String, language: String): Response = try {
        authApi.sendMagicLink(mail = mail, language = language)
        Response.Success
    } catch (e: Exception) {
        Response.Failure(e)
    }

    sealed interface Response {
        data object Success : Response
        data class Failure(val error: Throwable) : Response
    }
}
