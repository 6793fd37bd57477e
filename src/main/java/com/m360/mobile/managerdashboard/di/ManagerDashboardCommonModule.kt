package com.m360.mobile.managerdashboard.di

import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigator
import com.m360.mobile.media.di.inject
import com.m360.mobile.util.di.DependencyDefinition
import org.koin.dsl.module

fun managerDashboardCommonModule(managerDashboardNavigator: DependencyDefinition<ManagerDashboardNavigator>) = module {
    inject(managerDashboardNavigator)
}
