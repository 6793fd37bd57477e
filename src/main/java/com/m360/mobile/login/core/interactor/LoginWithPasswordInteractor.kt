package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.login.core.helper.TokenAuthenticator
import com.m360.mobile.login.core.model.PasswordChecker

class LoginWithPasswordInteractor(
    private val accountRepository: AccountRepository,
    private val passwordChecker: PasswordChecker,
    private val authenticator: TokenAuthenticator,
    private val authApi: AuthApi,
) {
    /** The server checks the login and password; the answer is that of a token login. */
    suspend fun execute(login: String, password: String): TokenLoginInteractor.Response =
        authenticator.authenticate(authApi.loginWithPassword(login = login, password = password))
}
