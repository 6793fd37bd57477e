/*
 * Registers a Koin definition that builds ManageePathDashboardPresenter from dependencies resolved
 * in the current scope.
 */
package com.m360.mobile.managerdashboard.di

import com.m360.mobile.managerdashboard.ui.manageepathdashboard.ManageePathDashboardPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is ignored; each named get() takes its type from the matching constructor
 * parameter.
 */
internal val ManageePathDashboardPresenterFactory: Scope.(ParametersHolder) -> ManageePathDashboardPresenter = {
    ManageePathDashboardPresenter(
        scope = get(),
        interactor = get(),
        errorUiModelMapper = get(),
        dashboardImageMapper = get(),
        analyticsManager = get(),
    )
}
