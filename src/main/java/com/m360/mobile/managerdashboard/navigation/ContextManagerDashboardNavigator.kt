package com.m360.mobile.managerdashboard.navigation

import androidx.fragment.app.FragmentActivity

class ContextManagerDashboardNavigator(activity: FragmentActivity) : ManagerDashboardNavigator
