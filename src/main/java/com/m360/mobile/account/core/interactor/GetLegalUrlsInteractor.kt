package com.m360.mobile.account.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.entity.LegalUrl
import com.m360.mobile.util.Either

class GetLegalUrlsInteractor(private val accountRepository: AccountRepository) {
    /** The legal documents (name and URL) the user still has to agree to. */
    suspend fun execute(): Either<List<LegalUrl>, Throwable> = accountRepository.getLegalUrls()
}
