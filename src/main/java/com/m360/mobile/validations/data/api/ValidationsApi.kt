/*
 * Calls the backend for corrections over Ktor. Every request sets expectSuccess, so an error
 * status throws, and call turns any thrown exception into the Second case of Either instead of
 * letting it propagate. The repository passes its filter into getCorrections, which turns it into
 * query parameters.
 */
package com.m360.mobile.validations.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.validations.core.entity.Correction
import com.m360.mobile.validations.core.entity.CorrectionSummary
import com.m360.mobile.validations.core.entity.Grade
import com.m360.mobile.validations.core.entity.MultipleSelectionFilter
import com.m360.mobile.validations.core.entity.ValidationFilter
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Open-question corrections on the backend: the validator's lists, one correction, its grading.
 */
class ValidationsApi(private val client: HttpClient) {

    suspend fun getCorrections(done: Boolean, filter: ValidationFilter): Either<List<CorrectionSummary>, Throwable> =
        call {
            client.get("corrections") {
                expectSuccess = true
                // Example: done false, sorting Newest, showOnlyMine false and selections {Program:
                // {a, b}, Status: {}} give tab=pending, sort=newest, mine=false and program=a,b.
                // The empty Status set adds no parameter.
                parameter("tab", if (done) "done" else "pending")
                parameter("sort", filter.sorting.name.lowercase())
                parameter("mine", filter.showOnlyMine)
                filter.selections.forEach { (type, ids) ->
                    if (ids.isNotEmpty()) parameter(type.name.lowercase(), ids.joinToString(","))
                }
            }.body()
        }

    suspend fun getFilters(): Either<List<MultipleSelectionFilter>, Throwable> =
        call { client.get("corrections/filters") { expectSuccess = true }.body() }

    suspend fun getCorrection(id: String): Either<Correction, Throwable> =
        call { client.get("corrections/$id") { expectSuccess = true }.body() }

    suspend fun grade(correctionId: String, submissionId: String, grade: Grade): Either<Correction, Throwable> =
        call {
            client.post("corrections/$correctionId/submissions/$submissionId/grade") {
                expectSuccess = true
                contentType(ContentType.Application.Json)
                setBody(grade)
            }.body()
        }

    /**
     * Being inline lets the block make the suspending Ktor calls of its caller. A returned value
     * becomes Success, and an Exception becomes Failure.
     */
    private inline fun <T> call(block: () -> T): Either<T, Throwable> = try {
        Success(block())
    } catch (e: Exception) {
        Failure(e)
    }
}
