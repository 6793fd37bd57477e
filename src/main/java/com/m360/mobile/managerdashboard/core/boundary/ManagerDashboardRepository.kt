/*
 * Network methods return Either, holding the value or the Throwable, while the filters and the
 * has-dashboard flag are read and written without suspending.
 */
package com.m360.mobile.managerdashboard.core.boundary

import com.m360.mobile.managerdashboard.core.entity.EnrollmentFilters
import com.m360.mobile.managerdashboard.core.entity.EnrollmentType
import com.m360.mobile.managerdashboard.core.entity.PathTrainingStats
import com.m360.mobile.managerdashboard.core.entity.Subordinates
import com.m360.mobile.managerdashboard.core.entity.TrainingStats
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlinx.datetime.Instant

/**
 * The manager's stats on the server, the enrollment filters the dashboards share, and whether a user has a dashboard.
 */
interface ManagerDashboardRepository {
    /**
     * Read by the path and managee interactors before each fetch, so a change applies to the next
     * load of every dashboard sharing this repository.
     */
    var filters: EnrollmentFilters

    suspend fun getSubordinates(userId: Id<User>): Either<List<Subordinates>, Throwable>

    suspend fun getTrainingStats(
        startDate: Instant,
        endDate: Instant,
        enrollmentType: EnrollmentType,
        managerId: Id<User>,
    ): Either<TrainingStats, Throwable>

    suspend fun getPathTrainingStats(
        pathId: String,
        managerId: Id<User>,
        learnerIds: List<Id<User>>,
        filters: EnrollmentFilters,
    ): Either<List<PathTrainingStats>, Throwable>

    suspend fun sendReminders(pathId: String, userIds: List<String>): Either<Unit, Throwable>

    /**
     * DashboardEnabledHelper stores here what it learns from getSubordinates, and it asks the
     * server again while this reads false.
     */
    fun setHasDashboard(userId: Id<User>, hasDashboard: Boolean)

    fun getHasDashboard(userId: Id<User>): Boolean
}
