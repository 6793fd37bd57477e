/*
 * Gives a company by id, or the error that stopped it, as one Either.
 */
package com.m360.mobile.company.core.boundary

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

interface CompanyRepository {
    suspend fun getCompany(companyId: Id<Company>): Either<Company, Throwable>
}
