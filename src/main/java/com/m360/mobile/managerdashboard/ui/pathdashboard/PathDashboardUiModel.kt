package com.m360.mobile.managerdashboard.ui.pathdashboard

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel

sealed class PathDashboardUiModel {
    abstract val training: Training

    /** The path shown in the header: its title, image and stats. */
    data class Training(
        val title: String,
        val image: DashboardListItemUiModel.Content.Image?,
        val stats: List<Pair<String, String>>,
    )

    data class Content(
        override val training: Training,
        val items: List<DashboardListItemUiModel>,
        val reminders: List<RemindableUser>,
    ) : PathDashboardUiModel()

    data class Error(override val training: Training, val error: ErrorUiModel) : PathDashboardUiModel()

    /** A learner in the reminders sheet; only enabled and selected ones are sent a reminder. */
    data class RemindableUser(
        val id: String,
        val name: String,
        val completionRate: String,
        val image: DashboardListItemUiModel.Content.Image,
        val tag: DashboardListItemUiModel.Content.Tag?,
        val enabled: Boolean,
        val selected: Boolean,
    )
}

/**
 * The result of sending reminders. Equal only to itself, so the same result twice shows twice.
 */
class ReminderResultBanner(val style: BannerStyle, val message: String) {
    enum class BannerStyle { Success, Error }
}
