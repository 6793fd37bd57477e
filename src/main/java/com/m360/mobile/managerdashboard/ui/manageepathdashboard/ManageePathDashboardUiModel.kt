/*
 * Managee path screen state: a title and one sealed content case, either items (also the
 * presenter's loading rows), empty, or an error.
 */
package com.m360.mobile.managerdashboard.ui.manageepathdashboard

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel

data class ManageePathDashboardUiModel(
    val title: String,
    val content: Content,
) {
    sealed class Content

    data class Items(val items: List<DashboardListItemUiModel>) : Content()

    data object Empty : Content()

    data class Error(val error: ErrorUiModel) : Content()
}
