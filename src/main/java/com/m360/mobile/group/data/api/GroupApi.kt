/*
 * Calls the group endpoints: list the user's groups, fetch one group, fetch its members, and hide
 * its welcome message. Every call goes through call, which wraps the result as Success. Any thrown
 * exception, including a non-2xx status via expectSuccess, becomes Failure instead of propagating.
 */
package com.m360.mobile.group.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.post
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's groups, a group with its welcome message, and its members. */
@Suppress("TooGenericExceptionCaught")
class GroupApi(private val client: HttpClient) {

    suspend fun getMyGroups(): Either<List<ApiGroup>, Throwable> = call { client.get("groups") { expectSuccess = true }.body() }

    suspend fun getGroup(groupId: String): Either<ApiGroup, Throwable> =
        call { client.get("groups/$groupId") { expectSuccess = true }.body() }

    /** The group's members, one section (admins, members) after the other. */
    suspend fun getMembers(groupId: String): Either<List<ApiMemberSection>, Throwable> =
        call { client.get("groups/$groupId/members") { expectSuccess = true }.body() }

    /** Stores that the user doesn't want the group's welcome message shown again. */
    suspend fun hideWelcomeMessage(groupId: String): Either<Unit, Throwable> =
        call { client.post("groups/$groupId/welcome-message/hide") { expectSuccess = true }; Unit }

    /**
     * Runs the suspending request and catches any Exception from it. The returned Either is the
     * only way a caller learns of a failure.
     */
    private suspend fun <T> call(block: suspend () -> T): Either<T, Throwable> = try {
        Success(block())
    } catch (e: Exception) {
        Failure(e)
    }
}

/**
 * Fields missing from the JSON take defaults: no user ids, no message, and the welcome message not
 * hidden. The id is read from _id.
 */
@Serializable
data class ApiGroup(
    @SerialName("_id") val id: String,
    val companyId: String,
    val name: String,
    val userIds: List<String> = emptyList(),
    val message: String? = null,
    val hideWelcomeMessage: Boolean = false,
)

/**
 * Holds a section title, such as admins or members, followed by that section's users.
 */
@Serializable
data class ApiMemberSection(val title: String, val users: List<ApiMember>)

@Serializable
data class ApiMember(@SerialName("_id") val id: String, val name: String)
