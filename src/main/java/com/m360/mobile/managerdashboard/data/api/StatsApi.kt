/*
 * Wraps the stats endpoints in Ktor calls that each return Either: request catches any Exception
 * into a Failure, and expectSuccess = true makes a non-2xx status throw, so it ends up as a
 * Failure too.
 */
package com.m360.mobile.managerdashboard.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * The manager's stats on the backend: subordinates, training stats, a path's learners, and reminders.
 */
class StatsApi(private val client: HttpClient) {

    suspend fun subordinates(userId: String): Either<List<ApiSubordinates>, Throwable> = request {
        // A GET with no body, so expectSuccess is set here directly instead of through json.
        client.get("stats/managers/$userId/subordinates") { expectSuccess = true }.body()
    }

    suspend fun trainingStats(query: ApiTrainingStatsQuery): Either<ApiTrainingStats, Throwable> = request {
        client.post("stats/trainings") { json(query) }.body()
    }

    suspend fun pathTrainingStats(
        pathId: String,
        query: ApiPathTrainingStatsQuery,
    ): Either<List<ApiPathTrainingStats>, Throwable> = request {
        client.post("stats/paths/$pathId") { json(query) }.body()
    }

    suspend fun sendReminders(query: ApiSendRemindersQuery): Either<Unit, Throwable> = request {
        // The body is not read; a 2xx status alone means success.
        client.post("reminders") { json(query) }
        Unit
    }

    /**
     * Reified so that setBody keeps the body's type for serialization.
     */
    private inline fun <reified T> io.ktor.client.request.HttpRequestBuilder.json(body: T) {
        expectSuccess = true
        contentType(ContentType.Application.Json)
        setBody(body)
    }

    /**
     * Inline, so block may call the caller's suspend functions.
     */
    private inline fun <T> request(block: () -> T): Either<T, Throwable> = try {
        Success(block())
    } catch (e: Exception) {
        Failure(e)
    }
}
