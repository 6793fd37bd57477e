/*
 * Shows a managee dashboard by getting a ManageeDashboardPresenter through presenterInViewModel
 * and starting it with the given id and title. It renders the presenter's UI model with
 * ManageeDashboardScreen. Retry and item taps go back to the presenter, while back and navigation
 * go out to the caller.
 */
package com.m360.mobile.managerdashboard.ui.manageedashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigation
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

@Composable
internal fun ManageeDashboardHost(
    id: String,
    title: String,
    onBack: () -> Unit,
    navigate: (ManagerDashboardNavigation) -> Unit,
) {
    // The presenter lives in the "filtersScope" Koin scope and forwards its navigation events to the caller.
    val presenter = presenterInViewModel<ManageeDashboardPresenter>(
        named("filtersScope"),
        { scope -> get { parametersOf(scope) } },
        { start(id, title) },
        bindNavigations = listOf({ navigation.collect(navigate) }),
    )
    // Reading uiModel as Compose state makes the screen recompose with each new emission.
    val uiModel by presenter.uiModel.collectAsState()

    ManageeDashboardScreen(
        uiModel = uiModel,
        onBack = onBack,
        onRetry = presenter::onRetry,
        onItem = presenter::onItem,
    )
}
