/*
 * Wires the company feature for Koin.
 */
package com.m360.mobile.company.di

import com.m360.mobile.company.core.boundary.CompanyRepository
import com.m360.mobile.company.data.CachedCompanyRepository
import com.m360.mobile.company.data.CompanyDao
import com.m360.mobile.company.data.api.CompanyApi
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

fun companyCommonModule() = module {
    // A new API object is built on each resolve.
    factoryOf(::CompanyApi)
    // A single instance, so every resolution shares one DAO and therefore one cache.
    singleOf(::CompanyDao)
    singleOf(::CachedCompanyRepository) bind CompanyRepository::class
}
