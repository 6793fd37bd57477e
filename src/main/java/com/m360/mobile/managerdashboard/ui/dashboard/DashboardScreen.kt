/*
 * Draws a manager dashboard whose main content sits under a modal bottom sheet for editing
 * filters. DashboardScreen owns the sheet: it tracks whether the sheet is open and holds a draft
 * copy of the filters. The sheet edits only that draft, and the caller's onFilters receives it
 * only on confirm. Cancelling restores the draft from the ui model and returns the sheet's own
 * navigation to its "Filters" destination. DashboardContent lays out the top bar, the
 * trainings/team selector, the stats header and a list that switches on the content kind.
 */
package com.m360.mobile.managerdashboard.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.m360.android.design.compose.Selector
import com.m360.android.design.compose.iconButtonModifier
import com.m360.android.managerdashboard.R
import com.m360.android.util.ui.PreviewParams
import com.m360.android.util.ui.TopBar
import com.m360.android.util.ui.safeHorizontalPadding
import com.m360.mobile.managerdashboard.ui.common.BackButton
import com.m360.mobile.managerdashboard.ui.common.ContentEmpty
import com.m360.mobile.managerdashboard.ui.common.ContentError
import com.m360.mobile.managerdashboard.ui.common.ListLayout
import com.m360.mobile.managerdashboard.ui.common.ModalBottomSheetScaffold
import com.m360.mobile.managerdashboard.ui.common.StatsHeader
import com.m360.mobile.managerdashboard.ui.dashboard.view.ContentList

@Composable
fun DashboardScreen(
    uiModel: DashboardUiModel,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onItem: (String) -> Unit,
    onFilters: (DashboardUiModel.Filters) -> Unit,
    onTrainings: () -> Unit,
    onTeam: () -> Unit,
    onClearFilters: () -> Unit,
    modifier: Modifier = Modifier,
    showFilters: Boolean = false,
) {
    // The showFilters argument is read only on first composition; because this remember has no
    // key, later changes to that parameter do not reopen or close the sheet.
    var showingFilters by remember { mutableStateOf(showFilters) }
    val filtersNav = rememberNavController()
    val appliedFilters = uiModel.filters
    // Keyed on the applied filters and the open flag, so the draft is rebuilt from uiModel.filters
    // whenever either changes. For example, edit a filter and then close the sheet: showingFilters
    // flips to false and the stale edits are discarded.
    val filters = remember(appliedFilters, showingFilters) { mutableStateOf(uiModel.filters) }

    // Pops back to "Filters" but keeps it on the stack, so a sub-screen reached inside the sheet
    // is left and the next opening starts at the filters root.
    val dismissFilters = {
        filtersNav.popBackStack("Filters", inclusive = false)
        filters.value = uiModel.filters
        showingFilters = false
    }
    // Only forwards the draft and closes the sheet; it does not reset the sheet's navigation stack
    // as dismissFilters does.
    val confirmFilters = {
        onFilters(filters.value)
        showingFilters = false
    }

    // The scaffold's own dismiss, such as swiping the sheet away, reuses dismissFilters, so it
    // acts as a cancel and never applies the draft.
    ModalBottomSheetScaffold(
        bottomSheet = {
            FiltersScreen(
                filters = filters.value,
                onDismiss = dismissFilters,
                onConfirm = confirmFilters,
                onFiltersChange = { filters.value = it },
                navigation = filtersNav,
            )
        },
        onDismiss = dismissFilters,
        expanded = showingFilters,
    ) {
        // Here onFilters only opens the sheet; the caller's filter callback is reached solely
        // through confirmFilters.
        DashboardContent(
            uiModel = uiModel,
            onBack = onBack,
            onRetry = onRetry,
            onItem = onItem,
            onFilters = { showingFilters = true },
            onTrainings = onTrainings,
            onTeam = onTeam,
            onClearFilters = onClearFilters,
            modifier = modifier,
        )
    }
}

@Composable
private fun DashboardContent(
    uiModel: DashboardUiModel,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onItem: (String) -> Unit,
    onFilters: () -> Unit,
    onTrainings: () -> Unit,
    onTeam: () -> Unit,
    onClearFilters: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The filters icon carries the test tag "filtersButton" so tests can find it.
        TopBar(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .safeHorizontalPadding(),
            title = { Text(stringResource(R.string.dashboard_title)) },
            left = { BackButton(onBack) },
            right = {
                Icon(
                    painter = painterResource(R.drawable.ic_sliders),
                    contentDescription = stringResource(R.string.action_filters),
                    modifier = iconButtonModifier(
                        onClick = onFilters,
                        testTag = "filtersButton",
                    ),
                )
            },
        )

        // The selector is reversed only for the Team selection; any other selection leaves it at
        // its default.
        val isTeam = uiModel.selection == DashboardUiModel.Selection.Team
        Selector(
            onLeftClick = onTrainings,
            onRightClick = onTeam,
            leftTitle = stringResource(R.string.dashboard_selector_trainings),
            rightTitle = stringResource(R.string.dashboard_selector_team),
            reverse = isTeam,
        )
        StatsHeader(
            uiModel.stats,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        )
        // The body lambda picks a view by content type. Empty shows the clear-filters label only
        // when showClearFilters is set and otherwise passes a null label, while onClearFilters is
        // still wired.
        ListLayout(
            uiModel = uiModel,
            onRetry = onRetry,
        ) { model ->
            when (val content = model.content) {
                is DashboardUiModel.Items -> ContentList(
                    items = content.items,
                    onItem = onItem,
                )

                is DashboardUiModel.Empty -> ContentEmpty(
                    message = stringResource(R.string.dashboard_empty_description),
                    actionLabel = if (content.showClearFilters) stringResource(R.string.action_clear_filters) else null,
                    onAction = onClearFilters,
                )

                is DashboardUiModel.Error -> ContentError(
                    error = content.error,
                    onRetry = onRetry,
                )
            }
        }
    }
}

/**
 * Each preview parameter is a model paired with a flag, and it is handed unchanged to
 * DashboardScreenPreview.
 */
@Composable
private fun SmallPhonePreview(
    @PreviewParameter(DashboardModelProvider::class) data: PreviewParams.Data<Pair<DashboardUiModel, Boolean>>,
) {
    DashboardScreenPreview(data)
}
