/*
 * Wraps the course endpoints on the shared HttpClient, and every call sets expectSuccess, so a
 * non-success status throws. The serializable classes below mirror the JSON bodies, with defaults
 * for the fields the server may omit.
 */
package com.m360.mobile.course.data.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Courses on the backend: their content and the learner's relevance reaction.
 */
class CourseApi(private val client: HttpClient) {
    suspend fun getCourse(courseId: String): ApiCourse = client.get("courses/$courseId") { expectSuccess = true }.body()

    suspend fun getTranslations(courseId: String): List<ApiCourseTranslation> =
        client.get("courses/$courseId/translations") { expectSuccess = true }.body()

    suspend fun getReaction(courseId: String): ApiReaction =
        client.get("courses/$courseId/reaction") { expectSuccess = true }.body()

    suspend fun setReaction(courseId: String, type: String?) {
        // A null type removes the reaction with DELETE; any other value is sent as a JSON body
        // with PUT.
        if (type == null) {
            client.delete("courses/$courseId/reaction") { expectSuccess = true }
        } else {
            client.put("courses/$courseId/reaction") {
                expectSuccess = true
                contentType(ContentType.Application.Json)
                setBody(ApiReaction(type))
            }
        }
    }
}

/**
 * The server's id arrives as _id. elements is required, while the flag, the media list, duration
 * and author fall back to defaults when absent.
 */
@Serializable
data class ApiCourse(
    @SerialName("_id") val id: String,
    val name: String,
    val elements: List<ApiCourseElement>,
    val isSocialActionsEnabled: Boolean = false,
    val mediaIds: List<String> = emptyList(),
    /** In minutes. */
    val duration: Int? = null,
    val author: String? = null,
)

@Serializable
data class ApiCourseElement(
    @SerialName("_id") val id: String,
    val type: String,
    val title: String,
    val content: String = "",
)

@Serializable
data class ApiCourseTranslation(val language: String, val name: String)

/**
 * A missing type decodes as null, which getReaction passes on as no reaction.
 */
@Serializable
data class ApiReaction(val type: String? = null)
