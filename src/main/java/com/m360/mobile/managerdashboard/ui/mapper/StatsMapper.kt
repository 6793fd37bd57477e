/*
 * Turns nullable percentages, counts and durations into localized strings for dashboard headers
 * and list rows. Every percentage goes through formatStat, which turns null into a dash, and then
 * through the shared percentage format, so a missing value still renders inside that format.
 * Header stats come back as value-to-label pairs. Row stats come back as lists of two
 * ContentItems, with a third added when the enrolled count or the time spent is present.
 */
package com.m360.mobile.managerdashboard.ui.mapper

import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel
import com.m360.mobile.util.ui.Strings
import kotlin.time.Duration

/**
 * Pairs each formatted value with its label. The enrolled label picks its plural form from
 * managees, treating null as 0, while the value itself shows a dash.
 */
internal fun mapTrainingStats(
    completionRate: Int?,
    averageScore: Int?,
    managees: Int?,
) = listOf(
    formatPercentageStat(completionRate) to Strings.get("dashboard_stat_completion"),
    formatPercentageStat(averageScore) to Strings.get("dashboard_stat_average_score"),
    formatStat(managees) to Strings.formatQuantity("dashboard_stat_enrolled_quantity", managees ?: 0),
)

/**
 * Same shape as mapTrainingStats; only the completion label key and the managees quantity key
 * differ.
 */
internal fun mapDashboardStats(
    completionRate: Int?,
    averageScore: Int?,
    managees: Int?,
) = listOf(
    formatPercentageStat(completionRate) to Strings.get("dashboard_stat_completion_rate"),
    formatPercentageStat(averageScore) to Strings.get("dashboard_stat_average_score"),
    formatStat(managees) to Strings.formatQuantity("dashboard_stat_managees_quantity", managees ?: 0),
)

internal fun mapTrainingStatItems(
    completionRate: Int?,
    averageScore: Int?,
    enrolled: Int?,
) = listOf(
    DashboardListItemUiModel.Content.ContentItem(
        score = formatPercentageStat(completionRate),
        description = Strings.format(
            key = "dashboard_item_completion_rate_format",
            formatPercentageStat(completionRate),
        ),
    ),
    DashboardListItemUiModel.Content.ContentItem(
        score = formatPercentageStat(averageScore),
        description = Strings.format(
            key = "dashboard_item_average_score_format",
            formatPercentageStat(averageScore),
        ),
    ),
) + when {
    // The quantity string receives the count as the quantity and again as two format arguments,
    // first raw and then formatted.
    enrolled != null -> listOf(
        DashboardListItemUiModel.Content.ContentItem(
            score = Strings.format(enrolled),
            description = Strings.formatQuantity(
                key = "dashboard_item_enrolled_quantity_format",
                quantity = enrolled,
                enrolled,
                Strings.format(enrolled),
            ),
        ),
    )

    else -> emptyList()
}

internal fun mapStepStatItems(
    completionRate: Int?,
    averageScore: Int?,
    timeSpent: Duration?,
) = listOf(
    DashboardListItemUiModel.Content.ContentItem(
        score = formatPercentageStat(completionRate),
        description = Strings.format(
            key = "dashboard_item_completion_format",
            formatPercentageStat(completionRate),
        ),
    ),
    DashboardListItemUiModel.Content.ContentItem(
        score = formatPercentageStat(averageScore),
        description = Strings.format(
            key = "dashboard_item_score_format",
            formatPercentageStat(averageScore),
        ),
    ),
) + when {
    timeSpent != null -> listOf(
        DashboardListItemUiModel.Content.ContentItem(
            score = formatTimeSpent(timeSpent),
            description = Strings.format(
                key = "dashboard_item_time_spent_format",
                formatTimeSpent(timeSpent),
            ),
        ),
    )

    else -> emptyList()
}

/**
 * Same two items as mapManageeStatItems, but built with the average-completion and average-score
 * keys.
 */
internal fun mapManageeAverageStatItems(
    completionRate: Int?,
    score: Int?,
) = listOf(
    DashboardListItemUiModel.Content.ContentItem(
        score = formatPercentageStat(completionRate),
        description = Strings.format(
            key = "dashboard_item_average_completion_format",
            formatPercentageStat(completionRate),
        ),
    ),
    DashboardListItemUiModel.Content.ContentItem(
        score = formatPercentageStat(score),
        description = Strings.format(
            key = "dashboard_item_average_score_format",
            formatPercentageStat(score),
        ),
    ),
)


internal fun mapManageeStatItems(
    completionRate: Int?,
    score: Int?,
) = listOf(
    DashboardListItemUiModel.Content.ContentItem(
        score = formatPercentageStat(completionRate),
        description = Strings.format(
            key = "dashboard_item_completion_format",
            formatPercentageStat(completionRate),
        ),
    ),
    DashboardListItemUiModel.Content.ContentItem(
        score = formatPercentageStat(score),
        description = Strings.format(
            key = "dashboard_item_score_format",
            formatPercentageStat(score),
        ),
    ),
)


/**
 * Only exactly 100 gets the completed label. Any other value, null included, goes through the
 * completion format; for example, 40 is formatted as a percentage and then placed inside that
 * format. The formatted value is computed even when it goes unused.
 */
internal fun mapCompletionRate(
    completionRate: Int?,
) = formatPercentageStat(completionRate).let { formattedCompletionRate ->
    when (completionRate) {
        100 -> Strings.get("dashboard_reminder_completed")
        else -> Strings.format("dashboard_reminder_completion_format", formattedCompletionRate)
    }
}

private fun formatPercentageStat(stat: Int?) = Strings.format(
    key = "dashboard_stat_percentage_format",
    formatStat(stat),
)

/**
 * Splits the duration into whole components. With at least one day it shows days, hours and
 * minutes; otherwise it shows hours, minutes and seconds. For example, 1 day 2 h 30 min gives the
 * days format with 1, 2, 30, and 2 h 5 min 10 s gives the hours format with 2, 5, 10. Nanoseconds
 * are dropped.
 */
private fun formatTimeSpent(duration: Duration) = duration.toComponents { days, hours, minutes, seconds, _ ->
    if (days > 0) {
        Strings.format(
            key = "dashboard_stat_time_spent_days_format",
            Strings.format(days.toInt()),
            Strings.format(hours),
            Strings.format(minutes),
        )
    } else {
        Strings.format(
            key = "dashboard_stat_time_spent_hours_format",
            Strings.format(hours),
            Strings.format(minutes),
            Strings.format(seconds),
        )
    }
}

/**
 * Returns a dash when stat is null, and also when Strings.format yields null for it.
 */
private fun formatStat(stat: Int?): String = Strings.format(stat ?: return "-") ?: "-"
