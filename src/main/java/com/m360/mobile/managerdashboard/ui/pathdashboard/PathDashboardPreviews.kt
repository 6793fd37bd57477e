/*
 * Feeds the path dashboard previews: the provider lists four parameter objects, each pairing a
 * model with whether the reminders sheet shows. The preview function unpacks that pair into
 * PathDashboardScreen under the app theme, with no-op callbacks.
 */
package com.m360.mobile.managerdashboard.ui.pathdashboard

import androidx.compose.runtime.Composable
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel

class PathDashboardModelProvider : PreviewParams<Pair<PathDashboardUiModel, Boolean>>(
    PathDashboardDefaultPreviewParam,
    PathDashboardLoadingPreviewParam,
    PathDashboardErrorPreviewParam,
    PathDashboardRemindersPreviewParam,
)

@Composable
fun PathDashboardScreenPreview(data: PreviewParams.Data<Pair<PathDashboardUiModel, Boolean>>) {
    val (uiModel, showReminders) = data.value()
    M360Theme {
        PathDashboardScreen(uiModel, onBack = {}, onRetry = {}, onItem = {}, onSendReminders = {}, showReminders = showReminders)
    }
}

/**
 * Shared sample header with two stat pairs, used by the default, loading and error models below.
 */
private val previewTraining = PathDashboardUiModel.Training(
    title = "Onboarding path",
    image = null,
    stats = listOf("64%" to "Completion", "72%" to "Average score"),
)

val default = PathDashboardUiModel.Content(
    training = previewTraining,
    items = emptyList(),
    reminders = emptyList(),
)

/**
 * The default model with three circle placeholder rows, the shape the presenter uses for learners.
 */
val loading: PathDashboardUiModel = default.copy(
    items = List(3) { DashboardListItemUiModel.Loading(DashboardListItemUiModel.Content.Image.Shape.Circle) },
)

fun error(): PathDashboardUiModel = PathDashboardUiModel.Error(
    training = previewTraining,
    error = ErrorUiModel(iconRes = 0, title = "Error", description = "Something went wrong", buttonText = "Retry"),
)
