/*
 * Sealed summary state: Content carries a title, a subtitle and a Float progress, Error wraps an
 * ErrorUiModel, and Loading and None carry nothing.
 */
package com.m360.mobile.managerdashboard.ui.summary

import com.m360.mobile.design.ErrorUiModel

sealed class DashboardSummaryUiModel {
    data class Content(val title: String, val subtitle: String, val progress: Float) : DashboardSummaryUiModel()

    data class Error(val model: ErrorUiModel) : DashboardSummaryUiModel()

    data object Loading : DashboardSummaryUiModel()

    data object None : DashboardSummaryUiModel()
}
