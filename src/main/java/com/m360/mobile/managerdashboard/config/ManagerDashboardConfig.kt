/*
 * Boolean config flag that DashboardEnabledHelper checks first; its default value is false.
 */
package com.m360.mobile.managerdashboard.config

import com.m360.mobile.config.core.BooleanConfigParameter

object ManagerDashboardConfig {
    val isManagerDashboardEnabled = BooleanConfigParameter(id = "is_manager_dashboard_enabled", defaultValue = false)
}
