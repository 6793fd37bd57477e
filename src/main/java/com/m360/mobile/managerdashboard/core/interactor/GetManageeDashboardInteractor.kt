/*
 * Builds one managee's page: after the access check it loads the stats, finds the user by id, and
 * for each of their trainings also present in the scope's stats fetches that learner's path stats
 * to fill progress, score and status. One path request is made per training, one after another,
 * and any failing one turns the whole result into a Failure.
 */
package com.m360.mobile.managerdashboard.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.managerdashboard.core.boundary.ManagerDashboardRepository
import com.m360.mobile.managerdashboard.core.entity.Managee
import com.m360.mobile.managerdashboard.core.entity.Training
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.getOrThrow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * One managee under the current filters: their stats and their progress on each training of the scope they follow.
 */
class GetManageeDashboardInteractor(
    private val accountRepository: AccountRepository,
    private val dashboardRepository: ManagerDashboardRepository,
    private val dashboardEnabledHelper: DashboardEnabledHelper,
) {
    sealed class Response {
        data class Failure(val error: M360Error) : Response()

        data class Content(val managee: Managee?, val trainings: List<Training>) : Response()
    }

    suspend fun execute(userId: String): Response = try {
        if (!dashboardEnabledHelper.isDashboardEnabled()) {
            Response.Failure(M360Error.Business("noDashboardAccess"))
        } else {
            getManageeDashboard(userId)
        }
    } catch (e: Exception) {
        Response.Failure(e.toM360Error())
    }

    private suspend fun getManageeDashboard(userId: String): Response {
        val managerId = accountRepository.getAccountUser().getOrThrow().id
        // Read once, so every path request below uses the same filters.
        val filters = dashboardRepository.filters
        val stats = dashboardRepository.getFilteredTrainingStats(managerId)
        // A user absent from the stats yields Content with a null managee and no trainings, not a
        // Failure.
        val user = stats.usersStats.find { it.id == userId }
        val trainings = user?.trainings.orEmpty().mapNotNull { training ->
            val stat = stats.trainingsStats.find { it.id == training.id } ?: return@mapNotNull null
            // Only this learner is asked for; a missing entry leaves completion, score and status
            // null.
            val progress = dashboardRepository.getPathTrainingStats(training.id, managerId, listOf(Id(userId)), filters)
                .getOrThrow().find { it.learnerId == userId }
            // The enrolled count comes from the scope-wide stat, while the image is always the
            // plain path one.
            Training(
                id = training.id,
                name = stat.name,
                completionRate = progress?.progress,
                averageScore = progress?.score,
                enrolled = stat.learnersCount,
                image = Training.TrainingImage.Path,
                endsIn = training.endDate?.daysFromNowWithinAMonth()?.toDuration(DurationUnit.DAYS),
                status = progress?.status?.type,
            )
        }
        return Response.Content(managee = user?.toManagee(), trainings = trainings)
    }
}
