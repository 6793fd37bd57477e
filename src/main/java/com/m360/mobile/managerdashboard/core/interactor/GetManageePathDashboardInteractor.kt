/*
 * Builds a manager's view of one managee's progress through a path, as a list of trainings, one
 * per tracked step. The flow first checks dashboard access. It then loads the manager's account,
 * the managee, the path detail, the managee's path tracking and the manager's training stats under
 * the current dashboard filters. Each step tracking is then mapped to a Training. Nested path
 * steps get extra per-learner stats through computePathTraining, and every step gets an image
 * chosen by its type in toImage. Any M360Error raised while loading becomes a Failure response
 * instead of propagating.
 */
package com.m360.mobile.managerdashboard.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.classroom.core.boundary.ClassroomRepository
import com.m360.mobile.managerdashboard.core.boundary.ManagerDashboardRepository
import com.m360.mobile.managerdashboard.core.entity.EnrollmentFilters
import com.m360.mobile.managerdashboard.core.entity.Training
import com.m360.mobile.managerdashboard.core.entity.TrainingStats
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.getOrThrow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GetManageePathDashboardInteractor(
    private val accountRepository: AccountRepository,
    private val userRepository: UserRepository,
    private val pathRepository: PathRepository,
    private val dashboardRepository: ManagerDashboardRepository,
    private val classroomRepository: ClassroomRepository,
    private val dashboardEnabledHelper: DashboardEnabledHelper,
) {

    sealed class Response {
        data class Failure(val error: M360Error) : Response()

        /**
         * The name falls back to an empty string when the managee has none, and the trainings keep
         * the order of the path tracking's step trackings.
         */
        data class Content(val name: String, val trainings: List<Training>) : Response()
    }

    /**
     * Only M360Error is turned into Failure; any other exception still reaches the caller.
     */
    suspend fun execute(userId: String, pathId: String): Response {
        return try {
            tryGetManageePathDashboard(userId, pathId)
        } catch (e: M360Error) {
            Response.Failure(e)
        }
    }

    private suspend fun tryGetManageePathDashboard(userId: String, pathId: String): Response {
        // This check runs before any repository call, so a disabled dashboard costs no loading.
        if (!dashboardEnabledHelper.isDashboardEnabled()) {
            return Response.Failure(M360Error.Business("noDashboardAccess"))
        }
        // The manager supplies the id used for all stats queries and the company id used for
        // program images.
        val manager = accountRepository.getAccountUser().getOrThrow()
        val managedUserId = Id<User>(userId)
        val managee = userRepository.getUser(managedUserId).getOrThrow()
        val pathDetail = pathRepository.getPath(Id(pathId), Duration.INFINITE).getOrThrow()
        val pathTracking = pathRepository.getPathTracking(
            pathId = Id(pathId),
            learnerId = managedUserId,
            Duration.INFINITE,
        ).getOrThrow()
        // The filters are read once, so the overall stats and every nested path's stats use the
        // same date range and enrollment type.
        val filters = dashboardRepository.filters
        // Stats are fetched once for the whole manager scope and searched per step, rather than
        // requested per step.
        val trainingsStats = dashboardRepository.getTrainingStats(
            startDate = filters.startDate,
            endDate = filters.endDate,
            enrollmentType = filters.enrollmentType,
            managerId = manager.id,
        ).getOrThrow()
        val trainings = pathTracking.stepTrackings.map { stepTracking ->
            val step = pathDetail.steps.find { it.id == stepTracking.step.id }
            // A step tracked but missing from the path detail gets an empty name instead of
            // failing.
            val name = step?.name.orEmpty()
            val image = stepTracking.step.toImage(
                stepTracking.step.id,
                pathTracking.sessionId,
                manager.companyId.raw
            )
            // Each nested path step costs one more stats call here, plus a path lookup in toImage.
            if (stepTracking.step.type == Path.Step.Type.Path) {
                computePathTraining(
                    stepTracking = stepTracking,
                    manager = manager,
                    managedUserId = managedUserId,
                    filters = filters,
                    userId = userId,
                    trainingsStats = trainingsStats,
                    name = name,
                    image = image
                )
            } else {
                stepTracking.toTraining(
                    name = name,
                    image = image
                )
            }
        }
        return Response.Content(
            name = managee.name.orEmpty(),
            trainings = trainings
        )
    }

    private suspend fun computePathTraining(
        stepTracking: PathTracking.StepTracking,
        manager: AccountUser,
        managedUserId: Id<User>,
        filters: EnrollmentFilters,
        userId: String,
        trainingsStats: TrainingStats,
        name: String,
        image: Training.TrainingImage
    ): Training {
        val stats = dashboardRepository.getPathTrainingStats(
            pathId = stepTracking.step.id,
            managerId = manager.id,
            learnerIds = listOf(managedUserId),
            filters = filters,
        ).getOrThrow()
        // The completion date comes from the manager-wide stats: the managee's entry, then the
        // training whose id matches this step. It is null if either is absent.
        val completedAt = trainingsStats.usersStats.find {
            it.id == userId
        }?.trainings?.find {
            it.id == stepTracking.step.id
        }?.endDate
        // If the per-path stats hold no row for this learner, the training carries only the
        // completion date, without status or time spent.
        val stat = stats.find { it.learnerId == userId } ?: return stepTracking.toTraining(
            name = name,
            image = image,
            endDate = completedAt
        )
        return stepTracking.toTraining(
            name = name,
            image = image,
            statStatus = stat.status.type,
            timeSpent = if (stat.timeSpent > 0) {
                stat.timeSpent.toDuration(DurationUnit.MILLISECONDS)
            } else {
                null
            },
            endDate = completedAt
        )
    }

    private suspend fun PathTracking.Step.toImage(
        id: String,
        sessionId: String,
        companyId: String,
    ) = when (type) {
        Path.Step.Type.Course -> Training.TrainingImage.Course
        // If the path fetch fails or the path has no library image, the generic path image is
        // used.
        Path.Step.Type.Path -> pathRepository.getPath(Id(id), Duration.INFINITE).getOrNull()?.libraryImage
            ?.let { Training.TrainingImage.PathLibrary(it) } ?: Training.TrainingImage.Path

        Path.Step.Type.ProgramTemplate -> Training.TrainingImage.Program(companyId)
        // A classroom shows its earliest slot start. The date is null when the slot fetch fails or
        // returns no slots, because minOfOrNull gives null on an empty list.
        Path.Step.Type.Classroom -> classroomRepository
            .getClassroomSlots(sessionId, id, Duration.INFINITE)
            .getOrNull()
            ?.minOfOrNull { it.startDate }
            .run { Training.TrainingImage.Classroom(this) }

        Path.Step.Type.Assessment -> Training.TrainingImage.Assessment
    }

    companion object {
        const val USER_HAS_NO_STATS = "userHasNoStats"
    }
}
