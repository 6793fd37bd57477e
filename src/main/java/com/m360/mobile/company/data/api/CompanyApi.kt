/*
 * Fetches one company by id. expectSuccess makes a non-success status throw, and that exception or
 * any other comes back as a Failure instead of escaping.
 */
package com.m360.mobile.company.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get

/**
 * Companies on the backend.
 */
class CompanyApi(private val client: HttpClient) {
    suspend fun getCompany(companyId: String): Either<ApiCompany, Throwable> = try {
        Success(client.get("companies/$companyId") { expectSuccess = true }.body<ApiCompany>())
    } catch (e: Exception) {
        Failure(e)
    }
}
