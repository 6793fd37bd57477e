package com.m360.mobile.managerdashboard.ui.pathdashboard

import androidx.compose.runtime.Composable

/**
 * Forwards the progress unchanged to StatusBarAppearance.
 */
internal val pathDashboardStatusBarAppearance: @Composable (Float) -> Unit = { progress ->
    StatusBarAppearance(progress)
}
