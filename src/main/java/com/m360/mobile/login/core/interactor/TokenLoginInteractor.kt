/*
 * Passes a single-use token login request to the TokenAuthenticator and returns its answer
 * unchanged. The answer is one of three outcomes: success, success that still needs a new
 * password, or a failure carrying the error.
 */
package com.m360.mobile.login.core.interactor

import com.m360.mobile.login.core.helper.TokenAuthenticator

class TokenLoginInteractor(private val authenticator: TokenAuthenticator) {

    suspend fun execute(request: Request): Response = authenticator.authenticate(request)

    sealed interface Request {
        data class SingleUse(val token: String) : Request
    }

    sealed interface Response {
        data object Success : Response
        data object SuccessNeedsUpdatePassword : Response
        data class Failure(val error: Throwable) : Response
    }
}
