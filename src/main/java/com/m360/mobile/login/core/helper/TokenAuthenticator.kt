package com.m360.mobile.login.core.helper

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.company.core.boundary.CompanyRepository
import com.m360.mobile.login.core.interactor.TokenLoginInteractor
import com.m360.mobile.util.Either

/**
 * Trades a single-use token for API tokens and keeps them as the logged-in user's.
 */
class TokenAuthenticator(
    private val authApi: AuthApi,
    private val accountRepository: AccountRepository,
    private val companyRepository: CompanyRepository,
) {
    suspend fun authenticate(request: TokenLoginInteractor.Request): TokenLoginInteractor.Response =
        when (request) {
            is TokenLoginInteractor.Request.SingleUse -> when (val tokens = authApi.loginWithSingleUseToken(request.token)) {
                is Either.First -> {
                    accountRepository.apiTokens = tokens.value
                    TokenLoginInteractor.Response.Success
                }
                is Either.Second -> TokenLoginInteractor.Response.Failure(tokens.value)
            }
        }
}
