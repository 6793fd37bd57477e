package com.m360.mobile.account.core.boundary

import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.account.core.entity.LegalUrl
import com.m360.mobile.util.Either
import com.m360.mobile.util.network.ApiTokens

interface AccountRepository {
    /** The backend tokens of the logged-in user, null when nobody is logged in. */
    var apiTokens: ApiTokens?

    /** The logins of the users who logged in on this device. */
    val knownLogins: List<String>

    suspend fun getAccountUser(): Either<AccountUser, Throwable>

    /** Forgets the tokens and the user. */
    fun logout()

    /** Tells the backend that the tokens are no longer used. */
    suspend fun revokeApiTokens(): Either<Unit, Throwable>

    /** The legal documents of the user's company that the user hasn't agreed to yet. */
    suspend fun getLegalUrls(): Either<List<LegalUrl>, Throwable>

    /** Records that the user agrees to these legal documents. */
    suspend fun agreeToLegalUrls(legalUrls: List<LegalUrl>): Either<Unit, Throwable>
}
