/*
 * Receives destination requests; ContextManagerDashboardNavigator opens each as an Activity.
 */
package com.m360.mobile.managerdashboard.navigation

interface ManagerDashboardNavigator {
    fun navigate(navigation: ManagerDashboardNavigation)
}
