/*
 * Registers a Koin definition that builds ManageeDashboardPresenter with every constructor
 * argument resolved from the current scope.
 */
package com.m360.mobile.managerdashboard.di

import com.m360.mobile.managerdashboard.ui.manageedashboard.ManageeDashboardPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Named arguments let each get() infer its type from the parameter, so their order here is free.
 */
internal val ManageeDashboardPresenterFactory: Scope.(ParametersHolder) -> ManageeDashboardPresenter = {
    ManageeDashboardPresenter(
        scope = get(),
        interactor = get(),
        errorUiModelMapper = get(),
        analyticsManager = get(),
        userImageFactory = get(),
        dashboardImageMapper = get(),
    )
}
