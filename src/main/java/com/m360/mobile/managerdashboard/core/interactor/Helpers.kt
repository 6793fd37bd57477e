/*
 * Turns manager-dashboard stats, path step trackings and users into the Training and Managee
 * entities shown on the dashboard. Each end-date figure goes through daysFromNowWithinAMonth,
 * which counts UTC calendar days from the current system clock and keeps only 0 to daysInAMonth,
 * so past dates and distant dates both come out as null. Images fall back to the generic path
 * image when a path or its library image is absent. getFilteredTrainingStats fetches stats under
 * the repository's current filters and throws when the call fails.
 */
package com.m360.mobile.managerdashboard.core.interactor

import com.m360.mobile.managerdashboard.core.boundary.ManagerDashboardRepository
import com.m360.mobile.managerdashboard.core.entity.Managee
import com.m360.mobile.managerdashboard.core.entity.PathTrainingStats.DetailedStatus.Type as PathTrainingStatus
import com.m360.mobile.managerdashboard.core.entity.Training
import com.m360.mobile.managerdashboard.core.entity.Training.TrainingImage
import com.m360.mobile.managerdashboard.core.entity.TrainingStats
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.getOrThrow
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil

/**
 * Inclusive upper bound of the window: an end date 31 days away is still within it, one 32 days
 * away is not.
 */
internal const val daysInAMonth = 31

/**
 * Flags a training when any learner's earliest end date for it lies 0 to 31 days ahead. Only each
 * learner's minimum is checked, so a learner with dates 2 days past and 10 days ahead adds
 * nothing: the past date is the minimum, and it falls outside the window.
 */
internal fun TrainingStats.getTrainingsEndingSoon(): Map<Id<Path>, Boolean> =
    trainingsStats.associate { training ->
        Id<Path>(training.id) to (usersStats.mapNotNull { stat ->
            stat.minEndDateFor(training.id)
        }.mapNotNull { it.daysFromNowWithinAMonth() }.minOrNull() != null)
    }

/**
 * Null when the learner has no entry for the training or none of its entries has an end date.
 */
private fun TrainingStats.UserStat.minEndDateFor(trainingId: String) =
    trainings.filter { it.id == trainingId }.mapNotNull { it.endDate }.minOrNull()

internal fun Map<Id<Path>, Path>.findImage(pathId: Id<Path>) =
    this[pathId]?.image ?: TrainingImage.Path

internal fun TrainingStats.TrainingStat.toTraining(
    image: TrainingImage,
    isEndingSoon: Boolean
) = Training(
    id = id,
    name = name,
    completionRate = completionRate,
    averageScore = score,
    enrolled = learnersCount,
    image = image,
    isEndingSoon = isEndingSoon,
)

/**
 * An explicit statStatus overrides the status derived from the tracking. endsIn stays null for
 * past dates or ones more than a month away.
 */
internal fun PathTracking.StepTracking.toTraining(
    name: String,
    image: TrainingImage,
    statStatus: PathTrainingStatus? = null,
    timeSpent: Duration? = null,
    endDate: Instant? = null
) = Training(
    id = step.id,
    name = name,
    completionRate = progress,
    averageScore = score?.roundToInt(),
    enrolled = 0,
    image = image,
    endsIn = endDate?.daysFromNowWithinAMonth()?.toDuration(DurationUnit.DAYS),
    timeSpent = timeSpent,
    status = statStatus ?: status.toTrainingStatus(result),
)

/**
 * Only Completed consults the step result; the other statuses map one to one, and Unknown becomes
 * NotYetStarted.
 */
private fun PathTracking.Status.toTrainingStatus(result: PathTracking.StepTracking.Result?): PathTrainingStatus =
    when (this) {
        PathTracking.Status.OnTime -> PathTrainingStatus.OnTime
        PathTracking.Status.Completed ->
            when (result) {
                PathTracking.StepTracking.Result.Successful -> PathTrainingStatus.Successful
                PathTracking.StepTracking.Result.Unsuccessful -> PathTrainingStatus.Unsuccessful
                PathTracking.StepTracking.Result.Retake -> PathTrainingStatus.ToRetake
                // A completed step without a result counts as successful.
                null -> PathTrainingStatus.Successful
            }

        PathTracking.Status.Late -> PathTrainingStatus.Late
        PathTracking.Status.Unknown -> PathTrainingStatus.NotYetStarted
    }

// Days from now until this instant, or null when it is not within the coming month.
internal fun Instant.daysFromNowWithinAMonth() =
    Clock.System.now().daysUntil(this, TimeZone.UTC).takeIf { it in 0..daysInAMonth }

/**
 * endsIn is the nearest end date within the coming month across all trainings, for example 3
 * days when the dates are 3 and 20 days away.
 */
internal fun TrainingStats.UserStat.toManagee() =
    Managee(
        id = id,
        name = name,
        score = overallScore?.roundToInt(),
        completionRate = overallCompletion?.roundToInt(),
        endsIn = trainings.mapNotNull { it.endDate?.daysFromNowWithinAMonth() }.minOrNull()
            ?.toDuration(DurationUnit.DAYS)
    )

/**
 * For users with no training stats: score, completion rate and endsIn stay null, a missing name
 * becomes an empty string and hasTrainings is false.
 */
internal fun User.toManagee() =
    Managee(
        id = id.raw,
        name = name ?: "",
        score = null,
        completionRate = null,
        endsIn = null,
        hasTrainings = false,
    )

internal val Path.image: TrainingImage
    get() = libraryImage?.let(TrainingImage::PathLibrary) ?: TrainingImage.Path

/** The manager's training stats under the repository's current filters. */
internal suspend fun ManagerDashboardRepository.getFilteredTrainingStats(managerId: Id<User>) = getTrainingStats(
    startDate = filters.startDate,
    endDate = filters.endDate,
    enrollmentType = filters.enrollmentType,
    managerId = managerId,
).getOrThrow()
