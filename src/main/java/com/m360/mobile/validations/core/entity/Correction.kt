package com.m360.mobile.validations.core.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An open question of a course that a learner answered, with every submission of the answer and
 * the criteria the validator rates.
 */
@Serializable
data class Correction(
    @SerialName("_id") val id: String,
    val learnerName: String,
    val question: String,
    val questionDescription: String? = null,
    val instructions: String? = null,
    val courseId: String,
    val elementId: String,
    val programName: String,
    val sessionName: String,
    val criteria: List<Criterion> = emptyList(),
    val submissions: List<Submission>,
    val hasForum: Boolean = false,
) {
    @Serializable
    data class Criterion(
        @SerialName("_id") val id: String,
        val title: String,
    )
}

/**
 * One row of the corrections list.
 */
@Serializable
data class CorrectionSummary(
    @SerialName("_id") val id: String,
    val learnerName: String,
    val question: String,
    val programName: String,
    val sessionName: String,
    val submittedAt: Long,
)

/**
 * What a validator sends to grade a submission.
 */
@Serializable
data class Grade(
    val status: Submission.Status,
    val ratings: List<Submission.Rating>,
    val feedback: String?,
)
