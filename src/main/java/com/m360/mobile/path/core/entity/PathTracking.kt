package com.m360.mobile.path.core.entity

/**
 * A learner's progress on each step of a path, within their session of it.
 */
data class PathTracking(
    val sessionId: String,
    val stepTrackings: List<StepTracking>,
) {
    data class Step(val id: String, val type: Path.Step.Type)

    data class StepTracking(
        val step: Step,
        val progress: Int?,
        val score: Double?,
        val status: Status,
        val result: Result?,
    ) {
        enum class Result { Successful, Unsuccessful, Retake }
    }

    enum class Status { OnTime, Completed, Late, Unknown }
}
