/*
 * Compose preview parameter for the path dashboard. Of the four path dashboard preview params,
 * only this one pairs its model with true.
 */
package com.m360.mobile.managerdashboard.ui.pathdashboard

import androidx.compose.runtime.Composable
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.managerdashboard.ui.pathdashboard.view.defaultUsers

/**
 * Default model with reminders filled from defaultUsers, paired with true.
 */
internal object PathDashboardRemindersPreviewParam : PreviewParams.Data<Pair<PathDashboardUiModel, Boolean>> {
    /**
     * copy replaces only reminders and keeps every other field of default unchanged.
     */
    @Composable
    override fun value(): Pair<PathDashboardUiModel, Boolean> = default.copy(reminders = defaultUsers.value()) to true
}
