/*
 * Supplies the managee path screen preview with one parameter, a pair of true and an empty model
 * under a sample name; the preview renders only the model in the app theme, with no-op callbacks.
 */
package com.m360.mobile.managerdashboard.ui.manageepathdashboard

import androidx.compose.runtime.Composable
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.ui.PreviewParams

class ManageePathDashboardModelProvider : PreviewParams<Pair<Boolean, ManageePathDashboardUiModel>>(
    object : PreviewParams.Data<Pair<Boolean, ManageePathDashboardUiModel>> {
        @Composable
        override fun value() = true to ManageePathDashboardUiModel(title = "Lea Learner", content = ManageePathDashboardUiModel.Empty)
    },
)

@Composable
fun ManageePathDashboardScreenPreview(data: PreviewParams.Data<Pair<Boolean, ManageePathDashboardUiModel>>) {
    M360Theme { ManageePathDashboardScreen(uiModel = data.value().second, onItem = {}, onDismiss = {}, onRetry = {}) }
}
