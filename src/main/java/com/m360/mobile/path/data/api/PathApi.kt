/*
 * Fetches a path, and a learner's tracking on it, with Ktor. Every exception becomes the Failure
 * side of Either. The serializable ApiPath and ApiPathTracking classes mirror the JSON and convert
 * to the Path and PathTracking domain models. Fields the server may omit get defaults.
 */
package com.m360.mobile.path.data.api

import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import kotlinx.serialization.Serializable

/**
 * Paths and learners' path trackings on the backend.
 */
class PathApi(private val client: HttpClient) {
    suspend fun getPath(id: String): Either<ApiPath, Throwable> = try {
        // expectSuccess makes a non-2xx status throw, so it reaches the catch as a Failure instead
        // of being parsed as a body.
        Success(client.get("paths/$id") { expectSuccess = true }.body<ApiPath>())
    } catch (e: Exception) {
        Failure(e)
    }

    suspend fun getPathTracking(pathId: String, learnerId: String): Either<ApiPathTracking, Throwable> = try {
        // The learner id is the last path segment, e.g. paths/p1/trackings/u1.
        Success(client.get("paths/$pathId/trackings/$learnerId") { expectSuccess = true }.body<ApiPathTracking>())
    } catch (e: Exception) {
        Failure(e)
    }
}

@Serializable
data class ApiPath(val _id: String, val libraryImage: String? = null, val steps: List<Step> = emptyList()) {
    @Serializable
    data class Step(val _id: String, val name: String? = null, val type: Path.Step.Type)

    fun toModel() = Path(id = Id(_id), libraryImage = libraryImage, steps = steps.map { Path.Step(it._id, it.name, it.type) })
}

@Serializable
data class ApiPathTracking(val sessionId: String, val stepTrackings: List<StepTracking>) {
    @Serializable
    data class StepTracking(
        val stepId: String,
        val type: Path.Step.Type,
        val progress: Int? = null,
        val score: Double? = null,
        val status: PathTracking.Status = PathTracking.Status.Unknown,
        val result: PathTracking.StepTracking.Result? = null,
    )

    fun toModel() = PathTracking(
        sessionId = sessionId,
        stepTrackings = stepTrackings.map {
            /**
             * Splits each step tracking into a Step holding id and type, plus its progress fields;
             * a missing status has already become Unknown through the default above.
             */
            PathTracking.StepTracking(PathTracking.Step(it.stepId, it.type), it.progress, it.score, it.status, it.result)
        },
    )
}
