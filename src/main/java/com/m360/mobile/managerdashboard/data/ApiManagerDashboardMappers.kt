/*
 * Converts manager dashboard data between the network API types and the core entity types, in both
 * directions. Subordinates and path training stats come in from the API and become models, while
 * enrollment filters go out as part of a path stats query. The path stats mapper hands its
 * status-like fields to private helpers that translate each case by name. The `when` expressions
 * have no else branch, so a value added to one of these API types needs a matching branch here
 * before the code compiles.
 */
package com.m360.mobile.managerdashboard.data

import com.m360.mobile.managerdashboard.core.entity.EnrollmentFilters
import com.m360.mobile.managerdashboard.core.entity.PathTrainingStats
import com.m360.mobile.managerdashboard.core.entity.Subordinates
import com.m360.mobile.managerdashboard.data.api.ApiEnrollmentDate
import com.m360.mobile.managerdashboard.data.api.ApiPathTrainingStats
import com.m360.mobile.managerdashboard.data.api.ApiPathTrainingStatsQuery
import com.m360.mobile.managerdashboard.data.api.ApiSubordinates
import com.m360.mobile.managerdashboard.data.api.toApi
import com.m360.mobile.util.toId

/**
 * Wraps the raw `_id` and each entry of subordinateIds with toId, keeping the list order; an empty
 * subordinate list gives an empty list.
 */
internal fun ApiSubordinates.toModel(): Subordinates {
    return Subordinates(
        id = _id.toId(),
        subordinateIds = subordinateIds.map { it.toId() },
    )
}

/**
 * Start and end are turned into text with toString, the same way the repository's getTrainingStats
 * builds its ApiEnrollmentDate, so both queries send dates in one format; the enrollment type goes
 * through the API-side toApi.
 */
internal fun EnrollmentFilters.toApi() = ApiPathTrainingStatsQuery
    .EnrollmentFilters(
        enrollmentDate = ApiEnrollmentDate(
            start = startDate.toString(),
            end = endDate.toString(),
        ),
        enrollmentType = enrollmentType.toApi(),
    )

/**
 * A null result stays null instead of being
 * mapped.
 */
internal fun ApiPathTrainingStats.toModel(): PathTrainingStats {
    // Learner id, progress, score and time spent are copied as they are; only the three
    // status-like fields are translated, and status uses a toModel that is not in this file.
    return PathTrainingStats(
        learnerId = learnerId,
        progress = progress,
        score = score,
        timeSpent = timeSpent,
        detailedStatus = detailedStatus.toModel(),
        status = status.toModel(),
        result = result?.toModel(),
    )
}

/**
 * One-to-one mapping by name; this runs only for a result that is not null.
 */
private fun ApiPathTrainingStats.Result.toModel() = when (this) {
    ApiPathTrainingStats.Result.awaitingCorrection -> PathTrainingStats.Result.AwaitingCorrection
    ApiPathTrainingStats.Result.retake -> PathTrainingStats.Result.Retake
    ApiPathTrainingStats.Result.successful -> PathTrainingStats.Result.Successful
    ApiPathTrainingStats.Result.unsuccessful -> PathTrainingStats.Result.Unsuccessful
}

/**
 * Only the inner type needs translating, so the model wrapper is rebuilt around the mapped type.
 */
private fun ApiPathTrainingStats.DetailedStatus.toModel() =
    PathTrainingStats.DetailedStatus(type.toModel())

/**
 * Ten cases, each mapped to the model case of the same name; the awaitingCorrection here is a
 * detailed-status type and is separate from Result.AwaitingCorrection.
 */
private fun ApiPathTrainingStats.DetailedStatus.Type.toModel() = when (this) {
    ApiPathTrainingStats.DetailedStatus.Type.late -> PathTrainingStats.DetailedStatus.Type.Late
    ApiPathTrainingStats.DetailedStatus.Type.notEnrolled -> PathTrainingStats.DetailedStatus.Type.NotEnrolled
    ApiPathTrainingStats.DetailedStatus.Type.notYetStarted -> PathTrainingStats.DetailedStatus.Type.NotYetStarted
    ApiPathTrainingStats.DetailedStatus.Type.onTime -> PathTrainingStats.DetailedStatus.Type.OnTime
    ApiPathTrainingStats.DetailedStatus.Type.awaitingCorrection -> PathTrainingStats.DetailedStatus.Type.AwaitingCorrection
    ApiPathTrainingStats.DetailedStatus.Type.sessionNotOpened -> PathTrainingStats.DetailedStatus.Type.SessionNotOpened
    ApiPathTrainingStats.DetailedStatus.Type.unsuccessful -> PathTrainingStats.DetailedStatus.Type.Unsuccessful
    ApiPathTrainingStats.DetailedStatus.Type.successful -> PathTrainingStats.DetailedStatus.Type.Successful
    ApiPathTrainingStats.DetailedStatus.Type.toRetake -> PathTrainingStats.DetailedStatus.Type.ToRetake
    ApiPathTrainingStats.DetailedStatus.Type.completed -> PathTrainingStats.DetailedStatus.Type.Completed
}
