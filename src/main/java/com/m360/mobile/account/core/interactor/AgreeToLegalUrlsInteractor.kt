package com.m360.mobile.account.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure

class AgreeToLegalUrlsInteractor(private val accountRepository: AccountRepository) {
    /** Records that the user agrees to the legal documents not agreed to yet. */
    suspend fun execute(): Either<Unit, Throwable> = when (val legalUrls = accountRepository.getLegalUrls()) {
        is Either.First -> accountRepository.agreeToLegalUrls(legalUrls.value)
        is Either.Second -> Failure(legalUrls.value)
    }
}
