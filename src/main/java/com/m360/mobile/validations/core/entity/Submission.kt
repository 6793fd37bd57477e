package com.m360.mobile.validations.core.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A learner's answer to an open question, graded by a validator: its result, its criterion
 * ratings and its feedback, none until it is graded.
 */
@Serializable
data class Submission(
    @SerialName("_id") val id: String,
    val answer: String,
    val medias: List<String> = emptyList(),
    val createdAt: Long,
    val status: Status? = null,
    val ratings: List<Rating> = emptyList(),
    val feedback: String? = null,
) {
    enum class Status {
        Failure,
        ToRetry,
        Success,
    }

    @Serializable
    data class Rating(
        val criterionId: String,
        val rating: Int,
        val feedback: String? = null,
    )
}
