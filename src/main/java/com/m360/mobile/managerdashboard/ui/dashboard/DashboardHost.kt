/*
 * Hosts the manager dashboard: it gets a DashboardPresenter scoped to the "filtersScope"
 * qualifier, starts it with the given selection and forwards its navigation events to the caller.
 * It renders DashboardScreen from the presenter's state and keeps the current selection in saved
 * state so it can be applied again on recreation.
 */
package com.m360.mobile.managerdashboard.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigation
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

@Composable
fun DashboardHost(
    selection: DashboardUiModel.Selection,
    onBack: () -> Unit,
    navigate: (ManagerDashboardNavigation) -> Unit,
) {
    // The lambdas are remembered so a new start lambda is made only when selection changes, and a
    // new navigation binding only when navigate changes. The presenter is resolved with the
    // filters scope as its parameter.
    val presenter = presenterInViewModel<DashboardPresenter>(
        scopeQualifier = named("filtersScope"),
        createPresenter = remember { { scope -> get { parametersOf(scope) } } },
        startPresenter = remember(selection) { { start(selection) } },
        bindNavigations = listOf(remember(navigate) { { navigation.collect(navigate) } }),
    )
    val uiModel by presenter.uiModel.collectAsState()
    // The key restarts the saved value whenever the presenter's selection changes, so the saved
    // state always holds the latest selection.
    val savedSelection by rememberSaveable(uiModel.selection) { mutableStateOf(uiModel.selection) }
    // Re-applies a saved selection that differs from the presenter's current one
    LaunchedEffect(Unit) {
        // Runs once per composition entry. A null or equal value is skipped. For example, if Team
        // was saved and the presenter now reports Trainings, onSelectionChange(Team) is called.
        savedSelection?.takeIf { it != uiModel.selection }?.let(presenter::onSelectionChange)
    }
    DashboardScreen(
        uiModel = uiModel,
        onBack = onBack,
        onRetry = presenter::onRetry,
        onItem = presenter::onItem,
        onFilters = presenter::onFilters,
        onTrainings = { presenter.onSelectionChange(DashboardUiModel.Selection.Trainings) },
        onTeam = { presenter.onSelectionChange(DashboardUiModel.Selection.Team) },
        onClearFilters = presenter::onClearFilters,
    )
}
