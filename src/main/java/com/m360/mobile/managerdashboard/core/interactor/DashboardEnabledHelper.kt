package com.m360.mobile.managerdashboard.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.managerdashboard.config.ManagerDashboardConfig
import com.m360.mobile.managerdashboard.core.boundary.ManagerDashboardRepository
import com.m360.mobile.util.getOrNull

/**
 * The dashboard is open to a user when the feature is on and they manage someone. Whether they do is asked of the
 * server until a yes is remembered for that user.
 */
class DashboardEnabledHelper(
    private val configRepository: ConfigRepository,
    private val accountRepository: AccountRepository,
    private val dashboardRepository: ManagerDashboardRepository,
) {
    suspend fun isDashboardEnabled(): Boolean {
        if (!configRepository.getConfigValue(ManagerDashboardConfig.isManagerDashboardEnabled)) return false
        val userId = accountRepository.getAccountUser().getOrNull()?.id ?: return false
        if (!dashboardRepository.getHasDashboard(userId)) {
            val subordinates = dashboardRepository.getSubordinates(userId).getOrNull() ?: return false
            dashboardRepository.setHasDashboard(userId, subordinates.any { it.subordinateIds.isNotEmpty() })
        }
        return dashboardRepository.getHasDashboard(userId)
    }
}
