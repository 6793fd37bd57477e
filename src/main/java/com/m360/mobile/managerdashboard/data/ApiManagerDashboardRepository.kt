/*
 * Implements ManagerDashboardRepository on top of StatsApi for remote data and Settings for a
 * local flag. Each fetch builds an API query from core types, calls StatsApi and uses mapFirst to
 * map only the value side of the returned Either into models. The Throwable side is passed on
 * unchanged. Sending reminders returns the API result directly. A per-user "has dashboard" flag is
 * stored in Settings, and the class also holds mutable enrollment filters.
 */
package com.m360.mobile.managerdashboard.data

import com.m360.mobile.managerdashboard.core.boundary.ManagerDashboardRepository
import com.m360.mobile.managerdashboard.core.entity.EnrollmentFilters
import com.m360.mobile.managerdashboard.core.entity.EnrollmentType
import com.m360.mobile.managerdashboard.core.entity.PathTrainingStats
import com.m360.mobile.managerdashboard.core.entity.Subordinates
import com.m360.mobile.managerdashboard.core.entity.TrainingStats
import com.m360.mobile.managerdashboard.data.api.ApiEnrollmentDate
import com.m360.mobile.managerdashboard.data.api.ApiPathTrainingStatsQuery
import com.m360.mobile.managerdashboard.data.api.ApiSendRemindersQuery
import com.m360.mobile.managerdashboard.data.api.ApiTrainingStatsQuery
import com.m360.mobile.managerdashboard.data.api.StatsApi
import com.m360.mobile.managerdashboard.data.api.toApi
import com.m360.mobile.managerdashboard.data.api.toModel
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.settings.Settings
import com.m360.mobile.util.ui.Strings
import kotlinx.datetime.Instant

class ApiManagerDashboardRepository(
    val api: StatsApi,
    val settings: Settings,
) : ManagerDashboardRepository {

    /**
     * Starts as EnrollmentFilters.default() and is only held here; getPathTrainingStats takes its
     * filters as a parameter instead of reading this property.
     */
    override var filters = EnrollmentFilters.default()

    override suspend fun getSubordinates(
        userId: Id<User>,
    ): Either<List<Subordinates>, Throwable> = api.subordinates(userId.raw)
        .mapFirst { it.map { it.toModel() } }

    override suspend fun getTrainingStats(
        startDate: Instant,
        endDate: Instant,
        enrollmentType: EnrollmentType,
        managerId: Id<User>,
    ): Either<TrainingStats, Throwable> {
        // ignorePrograms is always false, and the manager id is sent as its raw value.
        val query = ApiTrainingStatsQuery(
            enrollmentDate = ApiEnrollmentDate(
                start = startDate.toString(),
                end = endDate.toString(),
            ),
            enrollmentType = enrollmentType.toApi(),
            managerId = managerId.raw,
            ignorePrograms = false,
        )

        return api.trainingStats(query)
            .mapFirst { it.toModel() }
    }

    override suspend fun getPathTrainingStats(
        pathId: String,
        managerId: Id<User>,
        subordinateIds: List<Id<User>>,
        enrollmentFilters: EnrollmentFilters,
    ): Either<List<PathTrainingStats>, Throwable> {
        // The path id goes into the API call rather than the query; the subordinate ids are sent
        // as raw values in the same order.
        val query = ApiPathTrainingStatsQuery(
            managerId = managerId.raw,
            subordinateIds = subordinateIds.map { it.raw },
            filters = enrollmentFilters.toApi(),
        )

        return api.pathTrainingStats(pathId, query)
            .mapFirst { it.map { it.toModel() } }
    }

    override suspend fun sendReminders(
        pathId: String,
        userIds: List<String>,
    ): Either<Unit, Throwable> {
        // itemType is fixed to "path", so the given id is treated as a path; the message is looked
        // up from Strings on each call, and userIds are sent as subjects unchanged.
        val query = ApiSendRemindersQuery(
            itemId = pathId,
            itemType = "path",
            subjects = userIds,
            message = Strings["send_reminders_message"],
        )
        return api.sendReminders(query)
    }

    override fun setHasDashboard(userId: Id<User>, hasDashboard: Boolean) {
        // The key includes the raw user id, so a user whose raw id is abc is stored under
        // has_dashboard_abc, and several users on one device keep separate flags.
        settings.write("has_dashboard_${userId.raw}", hasDashboard)
    }

    override fun getHasDashboard(userId: Id<User>): Boolean {
        // Reads the same key that setHasDashboard writes; the value for a key that was never
        // written comes from Settings.readBool.
        return settings.readBool("has_dashboard_${userId.raw}")
    }
}
