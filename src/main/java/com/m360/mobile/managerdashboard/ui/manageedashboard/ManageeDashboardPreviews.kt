/*
 * Gives the managee dashboard preview one model: a managee header with a title, a subtitle and an
 * avatar built from preview media content, and no trainings, so the empty state shows. The preview
 * renders ManageeDashboardScreen inside the theme, with no-op callbacks for back, retry and item
 * taps.
 */
package com.m360.mobile.managerdashboard.ui.manageedashboard

import androidx.compose.runtime.Composable
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.util.Id

class ManageeDashboardModelProvider : PreviewParams<ManageeDashboardUiModel>(
    object : PreviewParams.Data<ManageeDashboardUiModel> {
        @Composable
        override fun value() = ManageeDashboardUiModel(
            managee = ManageeDashboardUiModel.Managee(
                title = "Lea Learner",
                subtitle = "Average completion: 40%",
                image = DashboardListItemUiModel.Content.Image.Avatar(
                    MediaContent(Id<Any>("preview"), MediaContent.Remote(""), MediaContent.Local("", false)),
                ),
            ),
            content = ManageeDashboardUiModel.Empty,
        )
    },
)

@Composable
fun ManageeDashboardScreenPreview(data: PreviewParams.Data<ManageeDashboardUiModel>) {
    M360Theme { ManageeDashboardScreen(uiModel = data.value(), onBack = {}, onRetry = {}, onItem = {}) }
}
