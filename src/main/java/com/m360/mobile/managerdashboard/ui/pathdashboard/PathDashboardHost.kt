/*
 * Shows the path dashboard: a presenter held in a view model is started with the path's id and
 * title, its navigation events go to the caller's navigate callback, and its UI model and banners
 * are drawn by PathDashboardScreen, with retry, item and reminder actions passed back to the
 * presenter.
 */
package com.m360.mobile.managerdashboard.ui.pathdashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigation
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

@Composable
fun PathDashboardHost(
    id: String,
    title: String,
    onBack: () -> Unit,
    navigate: (ManagerDashboardNavigation) -> Unit,
) {
    // The presenter is resolved through Koin with the "filtersScope" scope passed in as a
    // parameter.
    val presenter = presenterInViewModel<PathDashboardPresenter>(
        scopeQualifier = named("filtersScope"),
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start(id, title) },
        bindNavigations = listOf({ navigation.collect(navigate) }),
    )
    val uiModel by presenter.uiModel.collectAsState()
    // Null until the banners flow first emits, so no banner shows before then.
    val banner by presenter.banners.collectAsState(initial = null)
    PathDashboardScreen(
        uiModel,
        onBack,
        presenter::onRetry,
        presenter::onItem,
        presenter::onSendReminders,
        banner = banner,
    )
}
