package com.m360.mobile.managerdashboard.core.entity

import kotlinx.datetime.Instant

/**
 * The stats of the manager's scope: one entry per training and one per learner.
 */
data class TrainingStats(
    val trainingsStats: List<TrainingStat>,
    val usersStats: List<UserStat>,
) {
    data class TrainingStat(
        val id: String,
        val name: String,
        val completionRate: Int?,
        val score: Int?,
        val learnersCount: Int,
    )

    data class UserStat(
        val id: String,
        val name: String,
        val overallScore: Double?,
        val overallCompletion: Double?,
        val trainings: List<UserTraining>,
    ) {
        data class UserTraining(val id: String, val endDate: Instant?)
    }
}
