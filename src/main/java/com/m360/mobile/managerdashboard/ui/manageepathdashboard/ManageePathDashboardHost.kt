/*
 * Shows one user's path dashboard inside a modal bottom sheet. A presenter held in a ViewModel is
 * started with the user, path and name, and its UI model is collected as Compose state and passed
 * to the screen. Retry is forwarded to the presenter. The screen's dismiss only clears the sheet's
 * expanded flag, while onBack is passed to the scaffold as its dismiss callback.
 */
package com.m360.mobile.managerdashboard.ui.manageepathdashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.m360.android.util.presenterInViewModel
import com.m360.mobile.managerdashboard.ui.common.ModalBottomSheetScaffold

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

@Composable
fun ManageePathDashboardHost(
    userId: String,
    pathId: String,
    userName: String,
    onBack: () -> Unit,
) {
    // Presenter is held by a ViewModel and resolved from the shared filters Koin scope
    val presenter = presenterInViewModel<ManageePathDashboardPresenter>(
        scopeQualifier = named("filtersScope"),
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start(userId, pathId, userName) },
    )
    // Each new uiModel value the presenter emits recomposes the sheet.
    val uiModel by presenter.uiModel.collectAsState()
    // Starts true so the sheet opens on first composition; plain remember keeps it across
    // recompositions but not across configuration changes.
    var showModal by remember { mutableStateOf(true) }

    // The main content is empty, so the bottom sheet is the only visible UI.
    ModalBottomSheetScaffold(
        expanded = showModal,
        onDismiss = onBack,
        content = {},
        bottomSheet = {
            ManageePathDashboardScreen(
                uiModel = uiModel,
                onRetry = presenter::onRetry,
                onItem = { },
                onDismiss = { showModal = false },
            )
        }
    )
}
