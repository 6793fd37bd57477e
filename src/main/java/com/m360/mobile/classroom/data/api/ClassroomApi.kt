/*
 * Implements ClassroomRepository directly over HTTP. Every request goes through send, which
 * rethrows failures as M360Error. Bodies are decoded with body() into the serializable entities.
 * Requests that carry JSON go through json, which also sets expectSuccess, so every call here
 * treats a non-2xx status as an error.
 */
package com.m360.mobile.classroom.data.api

import com.m360.mobile.classroom.core.boundary.ClassroomRepository
import com.m360.mobile.classroom.core.entity.AttendanceSheet
import com.m360.mobile.classroom.core.entity.ClassroomSession
import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.time.Duration

/**
 * The classroom calls of the backend. A refused call (4xx) becomes M360Error.Business with the
 * status code as its code, e.g. "404" for a slot the learner can't see.
 */
class ClassroomApi(private val client: HttpClient) : ClassroomRepository {

    override suspend fun getSession(sessionId: String): ClassroomSession =
        send { client.get("classroom-sessions/$sessionId") { expectSuccess = true } }.body()

    override suspend fun registerToSession(sessionId: String) {
        // The response body is ignored; success simply means send did not throw.
        send { client.post("classroom-sessions/$sessionId/registration") { expectSuccess = true } }
    }

    override suspend fun registerToSlot(slotId: String) {
        send { client.post("classroom-slots/$slotId/registration") { expectSuccess = true } }
    }

    override suspend fun answerRsvp(slotId: String, isParticipating: Boolean) {
        // For example, answerRsvp("s1", false) sends PUT classroom-slots/s1/rsvp with
        // {"isParticipating":false}.
        send { client.put("classroom-slots/$slotId/rsvp") { json(buildJsonObject { put("isParticipating", isParticipating) }) } }
    }

    override suspend fun getAttendanceSheet(slotId: String): AttendanceSheet =
        send { client.get("classroom-slots/$slotId/attendance-sheet") { expectSuccess = true } }.body()

    override suspend fun checkIn(slotId: String, code: String, signature: String) {
        send {
            // The body holds the code and signature as two JSON string fields.
            client.post("classroom-slots/$slotId/check-in") {
                json(buildJsonObject {
                    put("code", code)
                    put("signature", signature)
                })
            }
        }
    }

    /** The slots of a classroom step, each starting at its session's start. */
    override suspend fun getClassroomSlots(sessionId: String, classroomId: String, maxAge: Duration): Either<List<ClassroomSlot>, Throwable> =
        try {
            Success(getSession(classroomId).let { session -> session.slots.map { ClassroomSlot(it.id, Timestamp(session.startDate)) } })
        } catch (e: M360Error) {
            // Only M360Error is caught. send converts every request failure to M360Error, so those
            // failures come back as Failure.
            Failure(e)
        }

    /**
     * An extension on the request builder, so it can be called inside each request lambda. It sets
     * expectSuccess, the JSON content type and the body together.
     */
    private fun io.ktor.client.request.HttpRequestBuilder.json(body: JsonObject) {
        expectSuccess = true
        contentType(ContentType.Application.Json)
        setBody(body)
    }

    /**
     * The catch order matters: ClientRequestException, thrown for 4xx when expectSuccess is set,
     * must come before the general clause, or it would be mapped by toM360Error. For example, a
     * 404 becomes Business("404"), while a 5xx goes through toM360Error.
     */
    private suspend fun send(request: suspend () -> HttpResponse): HttpResponse = try {
        request()
    } catch (e: ClientRequestException) {
        throw M360Error.Business(e.response.status.value.toString())
    } catch (e: Exception) {
        throw e.toM360Error()
    }
}
