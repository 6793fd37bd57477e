package com.m360.mobile.managerdashboard.ui.pathdashboard

import androidx.compose.runtime.Composable

/**
 * Forwards the top padding, in dp, unchanged to StatusBarAppearance.
 */
internal val pathDashboardScreenStatusBarLambda: @Composable (Float) -> Unit = { topPaddingDp ->
    StatusBarAppearance(topPaddingDp)
}
