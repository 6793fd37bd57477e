package com.m360.mobile.managerdashboard.core.entity

import kotlin.time.Duration

/**
 * A learner the manager follows, with their stats over the trainings the dashboard counts.
 */
data class Managee(
    val id: String,
    val name: String,
    val score: Int?,
    val completionRate: Int?,
    val endsIn: Duration?,
    val hasTrainings: Boolean = false,
    val status: PathTrainingStats.DetailedStatus.Type? = null,
)
