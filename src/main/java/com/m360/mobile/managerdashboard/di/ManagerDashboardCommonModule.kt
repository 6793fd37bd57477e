package com.m360.mobile.managerdashboard.di

import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigator
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

fun managerDashboardCommonModule(managerDashboardNavigator: DependencyDefinition<ManagerDashboardNavigator>) = module {
    declare(managerDashboardNavigator)
}
