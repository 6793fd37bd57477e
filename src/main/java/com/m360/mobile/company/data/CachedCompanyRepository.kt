/*
 * Returns a company from the in-memory DAO when it holds one; otherwise fetches it from the API
 * and stores it before returning it.
 */
package com.m360.mobile.company.data

import com.m360.mobile.company.core.boundary.CompanyRepository
import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.company.data.api.CompanyApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import com.m360.mobile.util.toId

/**
 * A company from the device when known, else from the backend.
 */
class CachedCompanyRepository(
    private val companyApi: CompanyApi,
    private val companyDao: CompanyDao,
) : CompanyRepository {
    override suspend fun getCompany(companyId: Id<Company>): Either<Company, Throwable> {
        // A cache hit returns without any network call; this class never refreshes a stored entry.
        companyDao.get(companyId.raw)?.let { return Success(it) }
        // Only successful responses are stored, so a failed fetch is tried again on the next call.
        return when (val response = companyApi.getCompany(companyId.raw)) {
            is Either.First -> Company(response.value.id.toId(), response.value.name)
                .also(companyDao::store)
                .let { Success(it) }
            is Either.Second -> Failure(response.value)
        }
    }
}
