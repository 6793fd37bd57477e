/*
 * Wraps the backend's attempt endpoints on a Ktor HttpClient. Every call sets expectSuccess, so a
 * non-2xx status throws, and nothing here catches it. courseId is inserted into the request path
 * as given. ApiAttempt is both the response shape and the body that uploadOfflineAttempt posts.
 */
package com.m360.mobile.attempt.data.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The learner's attempts on the backend.
 */
class AttemptApi(private val client: HttpClient) {
    /**
     * restart travels as a one-field JSON body rather than a query parameter.
     */
    suspend fun startAttempt(courseId: String, restart: Boolean): ApiAttempt = client.post("courses/$courseId/attempts") {
        expectSuccess = true
        contentType(ContentType.Application.Json)
        setBody(ApiStartAttempt(restart))
    }.body()

    suspend fun getAttempts(courseId: String): List<ApiAttempt> =
        client.get("courses/$courseId/attempts") { expectSuccess = true }.body()

    suspend fun getCourseEnd(courseId: String): ApiCourseEnd =
        client.get("courses/$courseId/end") { expectSuccess = true }.body()

    /**
     * Nothing is read back; completing without an exception is the only success signal.
     */
    suspend fun uploadOfflineAttempt(attempt: ApiAttempt) {
        client.post("attempts/offline") {
            expectSuccess = true
            contentType(ContentType.Application.Json)
            setBody(attempt)
        }
    }
}

@Serializable
data class ApiStartAttempt(val restart: Boolean)

/**
 * The JSON id field is _id. Every field except id, courseId and authorId has a default, so a
 * missing progress decodes to 0.
 */
@Serializable
data class ApiAttempt(
    @SerialName("_id") val id: String,
    val courseId: String,
    val authorId: String,
    val pathSessionId: String? = null,
    val progress: Long = 0,
    val lastPlayedElementId: String? = null,
    val answeredElementIds: Set<String> = emptySet(),
    val isFinished: Boolean = false,
    val result: String? = null,
    val createdAt: Long = 0,
    val completedAt: Long? = null,
    val score: Int? = null,
)

/**
 * result is the only required field; the flags default to false and the optional fields to null.
 */
@Serializable
data class ApiCourseEnd(
    val result: String,
    val score: Int? = null,
    val isRetryEnabled: Boolean = false,
    val isReactionsEnabled: Boolean = false,
    val nextStepCourseId: String? = null,
)
