package com.m360.mobile.attempt.core.entity

/**
 * A learner's go at a course. Attempts made offline have an id starting with "offline_".
 */
data class Attempt(
    val id: String,
    val courseId: String,
    val authorId: String,
    val pathSessionId: String?,
    val progress: Long,
    val lastPlayedElementId: String?,
    val answeredElementIds: Set<String>,
    val isFinished: Boolean,
    val result: String?,
    val createdAt: Long,
    val completedAt: Long? = null,
    val score: Int? = null,
)
