package com.m360.mobile.program.core.entity

/**
 * A user's progress in a program; onlineAttemptIds maps course ids to attempt ids.
 */
data class ProgramStatus(
    val programId: String,
    val userId: String,
    val currentModule: Int,
    val onlineAttemptIds: Map<String, String>,
    val isWaitingCorrection: Boolean,
    val isCompleted: Boolean,
    val currentAttemptId: String?,
)
