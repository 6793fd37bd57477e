/*
 * Draws the filters bottom sheet inside a one-destination NavHost driven by the caller's
 * controller. Each radio row reports a changed copy of the current filters through onFiltersChange
 * and holds no selection itself. A tap therefore shows only once the caller passes the new filters
 * back in. The header's close and confirm buttons just call onDismiss and onConfirm; applying or
 * dropping the draft is left to the caller.
 */
package com.m360.mobile.managerdashboard.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.m360.android.design.compose.bottomsheet.BottomSheetGrabber
import com.m360.android.design.compose.bottomsheet.BottomSheetLayout
import com.m360.android.design.compose.bottomsheet.BottomSheetMenuHeader
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.managerdashboard.R
import com.m360.mobile.managerdashboard.core.entity.EnrollmentType
import com.m360.mobile.util.ui.Strings

/**
 * The filters sheet: the enrollment period and type, edited as a draft through [onFiltersChange] until confirmed.
 */
@Composable
fun FiltersScreen(
    filters: DashboardUiModel.Filters,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onFiltersChange: (DashboardUiModel.Filters) -> Unit,
    navigation: NavHostController,
) {
    // The start destination must match the single route declared below.
    NavHost(navController = navigation, startDestination = "Filters") {
        composable("Filters") {
            BottomSheetLayout(
                header = {
                    BottomSheetGrabber()
                    BottomSheetMenuHeader(
                        title = stringResource(R.string.dashboard_filters_title),
                        onCloseClick = onDismiss,
                        onConfirmClick = onConfirm,
                        modifier = it,
                    )
                },
            ) { modifier ->
                Column(modifier = modifier.background(M360Theme.colors.backgroundSurfaceDefault)) {
                    // Periods are listed in enum order, from Month to Year.
                    Section(stringResource(R.string.dashboard_filters_period))
                    DashboardUiModel.Filters.Period.entries.forEach { period ->
                        Option(Strings["dashboard_filters_period_${period.name.lowercase()}"], filters.period == period) {
                            onFiltersChange(filters.copy(period = period))
                        }
                    }
                    Section(stringResource(R.string.dashboard_filters_enrollment_type))
                    EnrollmentType.entries.forEach { type ->
                        Option(Strings["dashboard_filters_type_${type.name.lowercase()}"], filters.enrollmentType == type) {
                            onFiltersChange(filters.copy(enrollmentType = type))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun Section(title: String) {
    // Section headings sit above their radio groups, padded on the top and sides only.
    Text(
        text = title,
        style = M360Theme.typography.mediumCaptionBold,
        color = M360Theme.colors.foregroundNeutralSubtle,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
    )
}

@Composable
private fun Option(label: String, selected: Boolean, onClick: () -> Unit) {
    // The whole row is the click target, with radio semantics, so a tap anywhere in it selects the
    // option, just as a tap on the button does.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(role = Role.RadioButton, onClick = onClick).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label, style = M360Theme.typography.bodyRegular, color = M360Theme.colors.foregroundNeutralDefault)
    }
}
