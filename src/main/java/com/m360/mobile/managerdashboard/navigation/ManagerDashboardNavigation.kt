/*
 * Each destination carries the ids its screen loads, plus the name or title it shows. Dashboard
 * groups the two tabs of the top-level dashboard. The other three open one path, one managee, or
 * one managee's path.
 */
package com.m360.mobile.managerdashboard.navigation

import kotlinx.serialization.Serializable

/**
 * The manager dashboard's destinations: routes of its graph, and the Activity's start destination.
 */
@Serializable
sealed interface ManagerDashboardNavigation {
    @Serializable
    sealed interface Dashboard : ManagerDashboardNavigation {
        @Serializable
        data object Trainings : Dashboard

        @Serializable
        data object Team : Dashboard
    }

    @Serializable
    data class PathDashboard(val pathId: String, val title: String) : ManagerDashboardNavigation

    @Serializable
    data class ManageeDashboard(val userId: String, val manageeName: String) : ManagerDashboardNavigation

    @Serializable
    data class ManageePathDashboard(val userId: String, val pathId: String, val manageeName: String) : ManagerDashboardNavigation
}
