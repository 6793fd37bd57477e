/*
 * Sends reminders for one path to the given users once dashboard access is confirmed. The access
 * check runs first, and when it fails a business Failure is returned without reaching the
 * repository. A repository failure is converted to an M360Error, reported, and returned as Failure
 * instead of being thrown.
 */
package com.m360.mobile.managerdashboard.core.interactor

import com.m360.mobile.managerdashboard.core.boundary.ManagerDashboardRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error

internal class SendRemindersInteractor(
    private val dashboardRepository: ManagerDashboardRepository,
    private val dashboardEnabledHelper: DashboardEnabledHelper
) {
    sealed class Response {
        data object Success : Response()

        data class Failure(val error: M360Error) : Response()
    }

    suspend fun execute(pathId: String, userIds: List<String>): Response {
        if (!dashboardEnabledHelper.isDashboardEnabled()) {
            return Response.Failure(error = M360Error.Business("noDashboardAccess"))
        }

        return dashboardRepository.sendReminders(pathId, userIds)
            .fold(
                success = { Response.Success },
                failure = {
                    val error = it.toM360Error()
                    error.report()
                    Response.Failure(error)
                }
            )
    }
}
