/*
 * Builds one path's page: after the access check it loads the stats and the deduplicated
 * subordinate ids, asks for all their progress on the path in a single request, and pairs each
 * returned learner with their name and end date from the stats. The path's own stats come from the
 * scope-wide list, with its image from PathRepository. A failing account, subordinates or
 * path-stats request turns the result into a Failure; a failing image load does not.
 */
package com.m360.mobile.managerdashboard.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.managerdashboard.core.boundary.ManagerDashboardRepository
import com.m360.mobile.managerdashboard.core.entity.Managee
import com.m360.mobile.managerdashboard.core.entity.Training
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.getOrThrow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * One path of the manager's scope under the current filters: its stats and each managee's progress on it.
 */
class GetPathDashboardInteractor(
    private val accountRepository: AccountRepository,
    private val pathRepository: PathRepository,
    private val dashboardRepository: ManagerDashboardRepository,
    private val dashboardEnabledHelper: DashboardEnabledHelper,
) {
    sealed class Response {
        data class Failure(val error: M360Error) : Response()

        data class Content(val training: Training, val learners: List<Managee>) : Response()
    }

    suspend fun execute(pathId: String, title: String): Response = try {
        if (!dashboardEnabledHelper.isDashboardEnabled()) {
            Response.Failure(M360Error.Business("noDashboardAccess"))
        } else {
            getPathDashboard(pathId, title)
        }
    } catch (e: Exception) {
        Response.Failure(e.toM360Error())
    }

    private suspend fun getPathDashboard(pathId: String, title: String): Response {
        val managerId = accountRepository.getAccountUser().getOrThrow().id
        val filters = dashboardRepository.filters
        val stats = dashboardRepository.getFilteredTrainingStats(managerId)
        val learnerIds = dashboardRepository.getSubordinates(managerId).getOrThrow().flatMap { it.subordinateIds }.distinct()
        // Learners follow the server's order and include only those it returns.
        val learners = dashboardRepository.getPathTrainingStats(pathId, managerId, learnerIds, filters).getOrThrow()
            .map { stat ->
                val user = stats.usersStats.find { it.id == stat.learnerId }
                // A learner missing from usersStats gets an empty name and a null endsIn.
                Managee(
                    id = stat.learnerId,
                    name = user?.name.orEmpty(),
                    score = stat.score,
                    completionRate = stat.progress,
                    endsIn = user?.trainings?.find { it.id == pathId }?.endDate?.daysFromNowWithinAMonth()
                        ?.toDuration(DurationUnit.DAYS),
                    status = stat.status.type,
                )
            }
        // Falls back to the plain path image when the load fails or gives no image.
        val image = pathRepository.getPath(Id(pathId), Duration.INFINITE).getOrNull()?.image ?: Training.TrainingImage.Path
        // title is used only here, for a path the stats don't list: such a training shows zero
        // enrolled and no rates.
        val training = stats.trainingsStats.find { it.id == pathId }
            ?.toTraining(image = image, isEndingSoon = stats.getTrainingsEndingSoon()[Id(pathId)] == true)
            ?: Training(id = pathId, name = title, completionRate = null, averageScore = null, enrolled = 0, image = image)
        return Response.Content(training = training, learners = learners)
    }
}
