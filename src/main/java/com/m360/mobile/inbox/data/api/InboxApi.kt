/*
 * Fetches the notifications as a list of ApiNotification. Any exception, including a non-2xx
 * status via expectSuccess, is returned as Failure instead of being thrown.
 */
package com.m360.mobile.inbox.data.api

import com.m360.mobile.feed.data.api.ApiAuthor
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's notifications: replies in the forums of course elements, newest first. */
class InboxApi(private val client: HttpClient) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun getNotifications(): Either<List<ApiNotification>, Throwable> = try {
        Success(client.get("notifications") { expectSuccess = true }.body<List<ApiNotification>>())
    } catch (e: Exception) {
        Failure(e)
    }
}

/**
 * Each notification names its author, the course element it concerns by id, title and raw type,
 * and its course. programId defaults to null when absent.
 */
@Serializable
data class ApiNotification(
    @SerialName("_id") val id: String,
    val author: ApiAuthor,
    val date: Long,
    val elementId: String,
    val elementTitle: String,
    val elementType: String,
    val courseId: String,
    val programId: String? = null,
)
