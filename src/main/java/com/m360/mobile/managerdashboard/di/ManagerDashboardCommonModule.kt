/*
 * Registers the dashboard in Koin: the navigator, StatsApi and image mapper at top level, and the
 * repository, interactors and presenters inside the filtersScope scope. The repository is scoped
 * while the rest are factories, so each resolution builds a new interactor or presenter, yet all
 * those built from one scope instance share the same repository and its filters. These types
 * resolve only from an open filtersScope scope.
 */
package com.m360.mobile.managerdashboard.di

import com.m360.mobile.managerdashboard.core.boundary.ManagerDashboardRepository
import com.m360.mobile.managerdashboard.core.interactor.DashboardEnabledHelper
import com.m360.mobile.managerdashboard.core.interactor.GetDashboardInteractor
import com.m360.mobile.managerdashboard.core.interactor.GetManageeDashboardInteractor
import com.m360.mobile.managerdashboard.core.interactor.GetManageePathDashboardInteractor
import com.m360.mobile.managerdashboard.core.interactor.GetPathDashboardInteractor
import com.m360.mobile.managerdashboard.core.interactor.SendRemindersInteractor
import com.m360.mobile.managerdashboard.data.ApiManagerDashboardRepository
import com.m360.mobile.managerdashboard.data.api.StatsApi
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigator
import com.m360.mobile.managerdashboard.ui.dashboard.DashboardPresenter
import com.m360.mobile.managerdashboard.ui.manageedashboard.ManageeDashboardPresenter
import com.m360.mobile.managerdashboard.ui.manageepathdashboard.ManageePathDashboardPresenter
import com.m360.mobile.managerdashboard.ui.mapper.DashboardImageMapper
import com.m360.mobile.managerdashboard.ui.pathdashboard.PathDashboardPresenter
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The dashboards' presenters live in the "filtersScope" scope, with the one repository whose filters they share.
 */
fun managerDashboardCommonModule(managerDashboardNavigator: DependencyDefinition<ManagerDashboardNavigator>) = module {
    declare(managerDashboardNavigator)
    // A new StatsApi per injection, built with the graph's HttpClient.
    factoryOf(::StatsApi)
    factory<DashboardImageMapper>(definition = DashboardImageMapperFactory)
    scope(named("filtersScope")) {
        // Bound to the interface, which is the type the interactors ask for.
        scopedOf(::ApiManagerDashboardRepository) bind ManagerDashboardRepository::class
        // A factory, but the flag it caches lives in the scoped repository, so the answer is
        // shared across the scope.
        factoryOf(::DashboardEnabledHelper)
        factoryOf(::GetDashboardInteractor)
        factoryOf(::GetPathDashboardInteractor)
        factoryOf(::GetManageeDashboardInteractor)
        factoryOf(::GetManageePathDashboardInteractor)
        factoryOf(::SendRemindersInteractor)
        factoryOf(::DashboardPresenter)
        factoryOf(::PathDashboardPresenter)
        factory<ManageeDashboardPresenter>(definition = ManageeDashboardPresenterFactory)
        factory<ManageePathDashboardPresenter>(definition = ManageePathDashboardPresenterFactory)
    }
}
