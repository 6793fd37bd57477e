/*
 * Compose preview parameter that pairs the `default` path dashboard model with false.
 */
package com.m360.mobile.managerdashboard.ui.pathdashboard

import androidx.compose.runtime.Composable
import com.m360.android.util.ui.PreviewParams

internal object PathDashboardDefaultPreviewParam : PreviewParams.Data<Pair<PathDashboardUiModel, Boolean>> {
    @Composable
    override fun value(): Pair<PathDashboardUiModel, Boolean> = default to false
}
