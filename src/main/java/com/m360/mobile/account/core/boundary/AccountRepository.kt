package com.m360.mobile.account.core.boundary

import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.util.Either
import com.m360.mobile.util.network.ApiTokens

interface AccountRepository {
    /** The backend tokens of the logged-in user, null when nobody is logged in. */
    var apiTokens: ApiTokens?

    suspend fun getAccountUser(): Either<AccountUser, Throwable>

    /** Forgets the tokens and the user. */
    fun logout()
}
