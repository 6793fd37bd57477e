/*
 * Loads notifications from InboxApi and turns its Either into Success with the list, or into
 * Failure with the error converted to M360Error.
 */
package com.m360.mobile.inbox.core.interactor

import com.m360.mobile.inbox.data.api.ApiNotification
import com.m360.mobile.inbox.data.api.InboxApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error

class GetNotificationsInteractor(private val inboxApi: InboxApi) {

    sealed class Response {
        data class Success(val notifications: List<ApiNotification>) : Response()
        data class Failure(val error: M360Error) : Response()
    }

    /**
     * Either.First carries the decoded list, and Either.Second carries the thrown error.
     */
    suspend fun execute(): Response = when (val result = inboxApi.getNotifications()) {
        is Either.First -> Response.Success(result.value)
        is Either.Second -> Response.Failure(result.value.toM360Error())
    }
}
