/*
 * Feeds the dashboard preview one model: the trainings tab with default filters, two stats and an
 * empty result that offers to clear filters. The model is paired with false for showFilters. The
 * preview unpacks the pair and renders DashboardScreen inside the theme, with no-op callbacks
 * throughout.
 */
package com.m360.mobile.managerdashboard.ui.dashboard

import androidx.compose.runtime.Composable
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.ui.PreviewParams

class DashboardModelProvider : PreviewParams<Pair<DashboardUiModel, Boolean>>(
    object : PreviewParams.Data<Pair<DashboardUiModel, Boolean>> {
        @Composable
        override fun value() = DashboardUiModel(
            selection = DashboardUiModel.Selection.Trainings,
            filters = DashboardUiModel.Filters(),
            stats = listOf("64%" to "Completion rate", "72%" to "Average score"),
            content = DashboardUiModel.Empty(showClearFilters = true),
        ) to false
    },
)

@Composable
fun DashboardScreenPreview(data: PreviewParams.Data<Pair<DashboardUiModel, Boolean>>) {
    val (uiModel, showFilters) = data.value()
    M360Theme {
        DashboardScreen(
            uiModel = uiModel,
            onBack = {},
            onRetry = {},
            onItem = {},
            onFilters = {},
            onTrainings = {},
            onTeam = {},
            onClearFilters = {},
            showFilters = showFilters,
        )
    }
}
