package com.m360.mobile.login.core.helper

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.company.core.boundary.CompanyRepository
import com.m360.mobile.login.core.interactor.TokenLoginInteractor

class TokenAuthenticator(
    private val authApi: AuthApi,
    private val accountRepository: AccountRepository,
    private val companyRepository: CompanyRepository,
) {
    suspend fun authenticate(request: TokenLoginInteractor.Request): TokenLoginInteractor.Response =
        TokenLoginInteractor.Response.Failure(UnsupportedOperationException("Token login is not available: $request"))
}
