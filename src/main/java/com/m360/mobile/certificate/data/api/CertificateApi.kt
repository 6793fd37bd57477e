/*
 * Thin GET wrappers over the injected HttpClient. Each request sets expectSuccess, so a non-2xx
 * status throws. call turns any Exception into Failure and a decoded body into Success. Summaries
 * and details use relative paths, while download takes the full url it is given.
 */
package com.m360.mobile.certificate.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get

/**
 * The user's certifications on the backend, and their files.
 */
class CertificateApi(private val client: HttpClient) {

    suspend fun getCertificationSummaries(): Either<List<ApiCertificationSummary>, Throwable> =
        call { client.get("certifications") { expectSuccess = true }.body() }

    suspend fun getCertification(id: String): Either<ApiCertification, Throwable> =
        call { client.get("certifications/$id") { expectSuccess = true }.body() }

    suspend fun download(url: String): Either<ByteArray, Throwable> =
        call { client.get(url) { expectSuccess = true }.body() }

    /**
     * Being inline lets the block call the suspending client from these suspend functions. It
     * catches Exception, so Errors still propagate.
     */
    private inline fun <T> call(block: () -> T): Either<T, Throwable> = try {
        Success(block())
    } catch (e: Exception) {
        Failure(e)
    }
}
