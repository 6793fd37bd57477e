/*
 * Holds the managee dashboard's state: the header data plus one sealed Content case, either an
 * error, an empty state or list items, so a when over Content covers all three.
 */
package com.m360.mobile.managerdashboard.ui.manageedashboard

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel

data class ManageeDashboardUiModel(
    val managee: Managee,
    val content: Content,
) {
    /** The header: the managee's name, their average stats and portrait. */
    data class Managee(val title: String, val subtitle: String, val image: DashboardListItemUiModel.Content.Image.Avatar)

    sealed class Content

    data class Error(val error: ErrorUiModel) : Content()

    data object Empty : Content()

    data class Items(val items: List<DashboardListItemUiModel>) : Content()
}
