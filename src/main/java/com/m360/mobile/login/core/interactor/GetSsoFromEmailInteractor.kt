/*
 * Looks up the SSO options for an email and maps them to SsoDescriptor. Any exception becomes
 * Failure.
 */
package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.core.entity.SsoDescriptor
import com.m360.mobile.account.data.api.AuthApi

class GetSsoFromEmailInteractor(private val authApi: AuthApi) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(email: String): Response = try {
        // An empty list from the server stays an empty Success.
        Response.Success(authApi.getSsoFromEmail(email).map { SsoDescriptor(url = it.url, name = it.name, isMixed = it.isMixed) })
    } catch (e: Exception) {
        Response.Failure(e)
    }

    sealed interface Response {
        data class Success(val ssos: List<SsoDescriptor>) : Response
        data class Failure(val error: Throwable) : Response
    }
}
