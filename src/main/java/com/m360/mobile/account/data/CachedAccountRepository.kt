/*
 * Tokens and known logins are plain pass-throughs to the AuthenticationDao, and legal documents
 * and token revocation pass straight to AccountApi. getAccountUser is the only path with state: it
 * tries memory, then the backend, then the stored user, and it records the login each time it
 * builds a user. logout empties the tokens and both user copies but keeps the known logins.
 */
package com.m360.mobile.account.data

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.account.core.entity.LegalUrl
import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.network.ApiTokens
import com.m360.mobile.util.toId

/**
 * Tokens in the AuthenticationDao; the user fetched once from the backend and kept in memory and in the
 * AccountUserDao, which answers when the backend can't be reached.
 */
class CachedAccountRepository(
    private val authenticationDao: AuthenticationDao,
    private val accountApi: AccountApi,
    private val accountUserDao: AccountUserDao,
) : AccountRepository {

    /**
     * In-memory copy of the user. Once set, getAccountUser skips the backend until logout clears
     * it.
     */
    private var accountUser: AccountUser? = null

    override var apiTokens: ApiTokens?
        get() = authenticationDao.apiTokens
        set(value) {
            authenticationDao.apiTokens = value
        }

    /**
     * The stored set has no duplicates, and each read returns it sorted alphabetically.
     */
    override val knownLogins: List<String> get() = authenticationDao.knownLogins.sorted()

    override suspend fun getAccountUser(): Either<AccountUser, Throwable> {
        accountUser?.let { return Success(it) }
        // A successful fetch overwrites the stored user. On failure the stored user is used
        // instead, and the network error comes back only when no user is stored.
        val apiAccountUser = when (val response = accountApi.getMe()) {
            is Either.First -> response.value.also { accountUserDao.accountUser = it }
            is Either.Second -> accountUserDao.accountUser ?: return Failure(response.value)
        }
        // Converts the raw ids of the API user into typed ids with toId.
        return with(apiAccountUser) {
            AccountUser(id.toId(), login, firstName, lastName, companyId.toId())
        }.also {
            accountUser = it
            // Reassigns the stored set with the login added; adding a login already present leaves
            // the set as it was.
            authenticationDao.knownLogins += it.login
        }.let { Success(it) }
    }

    override suspend fun revokeApiTokens(): Either<Unit, Throwable> = accountApi.logout()

    override suspend fun getLegalUrls(): Either<List<LegalUrl>, Throwable> =
        accountApi.getLegalUrls().mapFirst { legalUrls -> legalUrls.map { LegalUrl(it.id, it.name, it.url) } }

    override suspend fun agreeToLegalUrls(legalUrls: List<LegalUrl>): Either<Unit, Throwable> =
        accountApi.agreeToLegalUrls(legalUrls.map { it.id })

    override fun logout() {
        // After this, a getAccountUser call must reach the backend, since both user copies are
        // empty.
        authenticationDao.apiTokens = null
        accountUser = null
        accountUserDao.accountUser = null
    }
}
