/*
 * Keeps companies in a plain map keyed by raw id; storing the same id again replaces the earlier
 * entry.
 */
package com.m360.mobile.company.data

import com.m360.mobile.company.core.entity.Company

/**
 * Companies kept on the device.
 */
class CompanyDao {
    private val companies = mutableMapOf<String, Company>()

    fun get(companyId: String): Company? = companies[companyId]

    fun store(company: Company) {
        companies[company.id.raw] = company
    }
}
