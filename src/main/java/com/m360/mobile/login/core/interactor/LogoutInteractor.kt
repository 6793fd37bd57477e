package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository

class LogoutInteractor(private val accountRepository: AccountRepository) {

    /** Tells the server, then forgets the tokens and the user, whether the server answered or not. */
    suspend fun execute() {
        accountRepository.revokeApiTokens()
        accountRepository.logout()
    }
}
