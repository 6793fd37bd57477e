/*
 * Builds the manager's main dashboard: once DashboardEnabledHelper allows it, it loads the stats,
 * the subordinates and each training's path, then maps them to Training and Managee lists plus two
 * rounded averages. Any exception, including those from getOrThrow, becomes a Failure, so callers
 * only get Failure or Content.
 */
package com.m360.mobile.managerdashboard.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.managerdashboard.core.boundary.ManagerDashboardRepository
import com.m360.mobile.managerdashboard.core.entity.Managee
import com.m360.mobile.managerdashboard.core.entity.Training
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.getOrThrow
import kotlin.math.roundToInt
import kotlin.time.Duration

/**
 * The manager's dashboard under the current filters: every training of the scope and every managee, with the
 * scope's overall completion rate and average score.
 */
class GetDashboardInteractor(
    private val accountRepository: AccountRepository,
    private val userRepository: UserRepository,
    private val pathRepository: PathRepository,
    private val dashboardRepository: ManagerDashboardRepository,
    private val dashboardEnabledHelper: DashboardEnabledHelper,
) {
    sealed class Response {
        data class Failure(val error: M360Error) : Response()

        data class Content(
            val trainings: List<Training>,
            val managees: List<Managee>,
            val completionRate: Int?,
            val averageScore: Int?,
        ) : Response()
    }

    suspend fun execute(): Response = try {
        // No stats are fetched when access is refused.
        if (!dashboardEnabledHelper.isDashboardEnabled()) {
            Response.Failure(M360Error.Business("noDashboardAccess"))
        } else {
            getDashboard()
        }
    } catch (e: Exception) {
        Response.Failure(e.toM360Error())
    }

    private suspend fun getDashboard(): Response {
        val managerId = accountRepository.getAccountUser().getOrThrow().id
        val stats = dashboardRepository.getFilteredTrainingStats(managerId)
        // A user listed under several Subordinates entries appears once; managees keep this order.
        val subordinateIds = dashboardRepository.getSubordinates(managerId).getOrThrow()
            .flatMap { it.subordinateIds }.distinct()
        // A path that fails to load is dropped here, so that training gets no entry in paths for
        // findImage.
        val paths = stats.trainingsStats.mapNotNull {
            pathRepository.getPath(Id(it.id), Duration.INFINITE).getOrNull()
        }.associateBy { it.id }
        val endingSoon = stats.getTrainingsEndingSoon()
        val trainings = stats.trainingsStats.map {
            // A training missing from endingSoon counts as not ending soon.
            it.toTraining(image = paths.findImage(Id<Path>(it.id)), isEndingSoon = endingSoon[Id(it.id)] == true)
        }
        // Managees without stats in the period still show, from their profile.
        val managees = subordinateIds.mapNotNull { id ->
            stats.usersStats.find { it.id == id.raw }?.toManagee()
                ?: userRepository.getUser(id).getOrNull()?.toManagee()
        }
        // Users with a null value are left out of both the sum and the count; an empty list
        // averages to NaN, which toStat turns into null. Example: completions 50.0 and 75.0 give
        // 62.5, rounded to 63.
        return Response.Content(
            trainings = trainings,
            managees = managees,
            completionRate = stats.usersStats.mapNotNull { it.overallCompletion }.average().toStat(),
            averageScore = stats.usersStats.mapNotNull { it.overallScore }.average().toStat(),
        )
    }

    /**
     * roundToInt throws on NaN, hence the check first.
     */
    private fun Double.toStat() = takeUnless { it.isNaN() }?.roundToInt()
}
