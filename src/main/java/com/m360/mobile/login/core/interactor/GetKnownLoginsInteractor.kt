/*
 * Returns the logins remembered by the account repository.
 */
package com.m360.mobile.login.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository

class GetKnownLoginsInteractor(private val accountRepository: AccountRepository) {

    fun execute(): List<String> = accountRepository.knownLogins
}
