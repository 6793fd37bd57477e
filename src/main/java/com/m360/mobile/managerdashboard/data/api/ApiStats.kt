/*
 * JSON types for the stats endpoints and their mappers to domain types. Enum constant names are
 * the wire values, so renaming one changes what is sent or accepted; properties with a default may
 * be missing from the JSON, while those without one must be present or decoding fails.
 */
package com.m360.mobile.managerdashboard.data.api

import com.m360.mobile.managerdashboard.core.entity.EnrollmentType
import com.m360.mobile.managerdashboard.core.entity.TrainingStats
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * The mappers fill start and end with Instant.toString, an ISO-8601 string.
 */
@Serializable
data class ApiEnrollmentDate(val start: String, val end: String)

@Serializable
enum class ApiEnrollmentType { all, assigned, selfEnrolled }

/**
 * No else branch, so a new EnrollmentType won't compile until it is mapped here.
 */
fun EnrollmentType.toApi(): ApiEnrollmentType = when (this) {
    EnrollmentType.All -> ApiEnrollmentType.all
    EnrollmentType.Assigned -> ApiEnrollmentType.assigned
    EnrollmentType.SelfEnrolled -> ApiEnrollmentType.selfEnrolled
}

/**
 * _id keeps the JSON key's spelling.
 */
@Serializable
data class ApiSubordinates(val _id: String, val subordinateIds: List<String>)

@Serializable
data class ApiSendRemindersQuery(val itemId: String, val itemType: String, val subjects: List<String>, val message: String)

/**
 * filters is the nested EnrollmentFilters below, not the domain class of the same name.
 */
@Serializable
data class ApiPathTrainingStatsQuery(val managerId: String, val subordinateIds: List<String>, val filters: EnrollmentFilters) {
    @Serializable
    data class EnrollmentFilters(val enrollmentDate: ApiEnrollmentDate, val enrollmentType: ApiEnrollmentType)
}

/**
 * A missing timeSpent decodes as 0; both status objects are required.
 */
@Serializable
data class ApiPathTrainingStats(
    val learnerId: String,
    val progress: Int? = null,
    val score: Int? = null,
    val timeSpent: Long = 0,
    val detailedStatus: DetailedStatus,
    val status: DetailedStatus,
    val result: Result? = null,
) {
    @Serializable
    enum class Result { awaitingCorrection, retake, successful, unsuccessful }

    @Serializable
    data class DetailedStatus(val type: Type) {
        @Serializable
        enum class Type {
            late, notEnrolled, notYetStarted, onTime, awaitingCorrection, sessionNotOpened, unsuccessful, successful,
            toRetake, completed,
        }
    }
}

/**
 * learnersCount and every UserStat name are required; a user with no trainings key gets an empty
 * list.
 */
@Serializable
data class ApiTrainingStats(val trainingsStats: List<TrainingStat>, val usersStats: List<UserStat>) {
    @Serializable
    data class TrainingStat(val id: String, val name: String, val completionRate: Int? = null, val score: Int? = null, val learnersCount: Int)

    @Serializable
    data class UserStat(
        val id: String,
        val name: String,
        val overallScore: Double? = null,
        val overallCompletion: Double? = null,
        val trainings: List<Training> = emptyList(),
    )

    @Serializable
    data class Training(val id: String, val endDate: Instant? = null)
}

/**
 * Copies field by field; the overall values stay Double here and are averaged and rounded in
 * GetDashboardInteractor.
 */
fun ApiTrainingStats.toModel() = TrainingStats(
    trainingsStats = trainingsStats.map { TrainingStats.TrainingStat(it.id, it.name, it.completionRate, it.score, it.learnersCount) },
    usersStats = usersStats.map { user ->
        TrainingStats.UserStat(
            id = user.id,
            name = user.name,
            overallScore = user.overallScore,
            overallCompletion = user.overallCompletion,
            trainings = user.trainings.map { TrainingStats.UserStat.UserTraining(it.id, it.endDate) },
        )
    },
)
