/*
 * Compose preview parameter that pairs the model built by error() with false.
 */
package com.m360.mobile.managerdashboard.ui.pathdashboard

import androidx.compose.runtime.Composable
import com.m360.android.util.ui.PreviewParams

internal object PathDashboardErrorPreviewParam : PreviewParams.Data<Pair<PathDashboardUiModel, Boolean>> {
    @Composable
    override fun value(): Pair<PathDashboardUiModel, Boolean> = error() to false
}
