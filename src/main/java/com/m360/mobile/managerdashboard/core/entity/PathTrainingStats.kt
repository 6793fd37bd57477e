/*
 * Domain copy of ApiPathTrainingStats, converted one field at a time by the mappers; the path and
 * managee interactors read status, not detailedStatus or result.
 */
package com.m360.mobile.managerdashboard.core.entity

/**
 * One learner's progress on a path; timeSpent is in milliseconds.
 */
data class PathTrainingStats(
    val learnerId: String,
    val progress: Int?,
    val score: Int?,
    val timeSpent: Long,
    val detailedStatus: DetailedStatus,
    val status: DetailedStatus,
    val result: Result?,
) {
    data class DetailedStatus(val type: Type) {
        enum class Type {
            Late, NotEnrolled, NotYetStarted, OnTime, AwaitingCorrection, SessionNotOpened, Unsuccessful, Successful,
            ToRetake, Completed,
        }
    }

    enum class Result { AwaitingCorrection, Retake, Successful, Unsuccessful }
}
