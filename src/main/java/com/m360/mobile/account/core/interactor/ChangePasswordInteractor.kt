package com.m360.mobile.account.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.account.data.api.AuthApi
import com.m360.mobile.util.Either

class ChangePasswordInteractor(
    private val accountRepository: AccountRepository,
    private val accountApi: AccountApi,
    private val authApi: AuthApi,
) {
    /** The server checks the current password and the new one's rules, then keeps the new one. */
    suspend fun execute(oldPassword: String, newPassword: String): Either<Unit, Throwable> =
        accountApi.changePassword(oldPassword = oldPassword, newPassword = newPassword)
}
