/*
 * Completes a token login: it stores the returned API tokens, loads the account user, then loads
 * the user's company. It reports whether a password update is needed. A failed login or user fetch
 * becomes a Failure response.
 */
package com.m360.mobile.login.core.helper

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.api.ApiLogin
import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.company.core.boundary.CompanyRepository
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import com.m360.mobile.util.Either

/**
 * Keeps the API tokens of a login as the logged-in user's, then loads that user and their company.
 */
class TokenAuthenticator(
    private val authApi: AuthApi,
    private val accountRepository: AccountRepository,
    private val companyRepository: CompanyRepository,
) {
    /**
     * The single-use token is exchanged through AuthApi, and its Either goes to the other
     * overload.
     */
    suspend fun authenticate(request: TokenLoginInteractor.Request): TokenLoginInteractor.Response =
        when (request) {
            is TokenLoginInteractor.Request.SingleUse -> authenticate(authApi.loginWithSingleUseToken(request.token))
        }

    suspend fun authenticate(login: Either<ApiLogin, Throwable>): TokenLoginInteractor.Response {
        val tokens = when (login) {
            is Either.First -> login.value
            is Either.Second -> return TokenLoginInteractor.Response.Failure(login.value)
        }
        // Tokens are stored before the user is fetched. If that fetch fails, logout runs before
        // the failure is returned.
        accountRepository.apiTokens = tokens.tokens
        val user = when (val response = accountRepository.getAccountUser()) {
            is Either.First -> response.value
            is Either.Second -> return TokenLoginInteractor.Response.Failure(response.value).also { accountRepository.logout() }
        }
        // The result is not inspected, so the login succeeds whether or not the company loads.
        companyRepository.getCompany(user.companyId)
        // The needsPasswordUpdate flag from the login answer picks which success is returned.
        return if (tokens.needsPasswordUpdate) {
            TokenLoginInteractor.Response.SuccessNeedsUpdatePassword
        } else {
            TokenLoginInteractor.Response.Success
        }
    }
}
