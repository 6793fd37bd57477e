/*
 * Wraps Ktor HTTP calls for programs: fetching a program or the user's status, adding or removing
 * an open user, listing member ids, and sending or cancelling a registration request. Each method
 * catches any exception and returns it on the Failure side instead of throwing. Paths are relative
 * to whatever base URL the client carries.
 */
package com.m360.android.program.program.data.api

import com.m360.android.program.program.data.api.entity.ApiProgram
import com.m360.android.program.program.data.api.entity.ApiProgramStatus
import com.m360.android.program.program.data.api.entity.RegistrationRequestArgs
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ProgramApi(private val client: HttpClient) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun getProgram(programId: String): Either<ApiProgram, Throwable> = try {
        // expectSuccess makes a non-2xx response throw, for example ClientRequestException for
        // 4xx. That error, like a body decoding error, lands in Failure.
        Success(client.get { url("programs/$programId"); expectSuccess = true }.body<ApiProgram>())
    } catch (e: Exception) {
        Failure(e)
    }

    /** The user's status in the program; fails (404) when the user is not a member. */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getProgramStatus(programId: String): Either<ApiProgramStatus, Throwable> = try {
        // ProgramNetworkRepository reads a 404 that arrives here as a ClientRequestException
        // inside Failure as meaning the user is not a member.
        Success(client.get { url("programs/$programId/status"); expectSuccess = true }.body<ApiProgramStatus>())
    } catch (e: Exception) {
        Failure(e)
    }

    /** Adds the user to the open program's members, or removes them; returns the updated program. */
    @Suppress("TooGenericExceptionCaught")
    suspend fun addOpenUser(programId: String, isOpenUser: Boolean, userId: String): Either<ApiProgram, Throwable> = try {
        val path = "programs/$programId/open-users/$userId"
        // POST adds the user and DELETE removes them; both answer with the updated program.
        val response = if (isOpenUser) {
            client.post { url(path); expectSuccess = true }
        } else {
            client.delete { url(path); expectSuccess = true }
        }
        Success(response.body<ApiProgram>())
    } catch (e: Exception) {
        Failure(e)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun getProgramUsers(programId: String): Either<List<String>, Throwable> = try {
        // Unlike the other calls, this request doesn't set expectSuccess, so how an error status
        // is handled follows the client's own configuration.
        Success(client.get { url("programs/$programId/users") }.body<List<String>>())
    } catch (e: Exception) {
        Failure(e)
    }

    @Suppress("TooGenericExceptionCaught")
    internal suspend fun requestProgramRegistration(
        programId: String,
        args: RegistrationRequestArgs,
    ): Either<Unit, Throwable> = try {
        // The args go out as a JSON body, which needs a serializer installed on the client through
        // content negotiation.
        client.post {
            url("programs/$programId/registration-request")
            expectSuccess = true
            contentType(ContentType.Application.Json)
            setBody(args)
        }
        // The response body is ignored; success only means the request didn't throw.
        Success(Unit)
    } catch (e: Exception) {
        Failure(e)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun cancelProgramRegistrationRequest(programId: String): Either<Unit, Throwable> = try {
        // Like the registration request, this succeeds on any 2xx status and ignores the body.
        client.delete { url("programs/$programId/registration-request"); expectSuccess = true }
        Success(Unit)
    } catch (e: Exception) {
        Failure(e)
    }
}
