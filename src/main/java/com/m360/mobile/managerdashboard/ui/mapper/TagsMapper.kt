/*
 * Turns managee and training entities into the small tags shown on dashboard list items.
 * Managee.mapTags and Training.mapManageeTags both emit an optional status tag followed by an
 * optional ends-in tag, skipping whichever source value is null. Training.mapTags instead yields
 * at most one "ending soon" tag. Status tags take their title, icon colour and background colour
 * from three exhaustive `when` mappings over the status Type, which sort types into critical,
 * neutral, success and warning tones. Clock tags always use the warning colours.
 */
package com.m360.mobile.managerdashboard.ui.mapper

import com.m360.mobile.design.Colors
import com.m360.mobile.design.M360Color
import com.m360.mobile.managerdashboard.core.entity.Managee
import com.m360.mobile.managerdashboard.core.entity.PathTrainingStats.DetailedStatus.Type
import com.m360.mobile.managerdashboard.core.entity.Training
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel
import com.m360.mobile.util.ui.Drawables
import com.m360.mobile.util.ui.Strings
import com.m360.mobile.util.ui.Strings.format
import kotlin.time.Duration

/**
 * The status tag always comes before the ends-in tag, so the list holds zero, one or two tags in
 * that order.
 */
internal fun Managee.mapTags(): List<DashboardListItemUiModel.Content.Tag> =
    buildList {
        status?.let { add(mapStatus(it)) }
        endsIn?.let { add(mapEndsIn(it)) }
    }

/**
 * Gives one tag when isEndingSoon is true and an empty list otherwise; it never includes the
 * training's status.
 */
internal fun Training.mapTags(): List<DashboardListItemUiModel.Content.Tag> =
    if (isEndingSoon) {
        listOf(mapEndingSoon())
    } else {
        listOf()
    }

/**
 * Same order and null skipping as Managee.mapTags, but reads the Training's own status and endsIn.
 */
internal fun Training.mapManageeTags(): List<DashboardListItemUiModel.Content.Tag> =
    buildList {
        status?.let { add(mapStatus(it)) }
        endsIn?.let { add(mapEndsIn(it)) }
    }

private fun mapEndingSoon(): DashboardListItemUiModel.Content.Tag =
    DashboardListItemUiModel.Content.Tag(
        icon = Drawables.getRes("ic_clock"),
        title = Strings.get("dashboard_tag_ending_soon"),
        iconColor = Colors.foregroundWarningDefault,
        backgroundColor = Colors.backgroundWarningSubtleDefault,
    )

/**
 * inWholeDays truncates, so 2 days 23 hours shows as 2, and any duration under one day shows as 0.
 */
internal fun mapEndsIn(endsIn: Duration) =
    DashboardListItemUiModel.Content.Tag(
        icon = Drawables.getRes("ic_clock"),
        title = format("dashboard_tag_ends_in_days_format", format(endsIn.inWholeDays.toInt())),
        iconColor = Colors.foregroundWarningDefault,
        backgroundColor = Colors.backgroundWarningSubtleDefault,
    )

/**
 * Status tags carry no icon; all three visual fields come from the Type mappers below.
 */
private fun mapStatus(status: Type): DashboardListItemUiModel.Content.Tag =
    DashboardListItemUiModel.Content.Tag(
        icon = null,
        title = status.mapTitle(),
        iconColor = status.mapForegroundColor(),
        backgroundColor = status.mapBackgroundColor(),
    )

/**
 * The `when` has no else branch, so adding a Type value will not compile until a title key is
 * added here and to both colour mappers.
 */
private fun Type.mapTitle(): String =
    when (this) {
        Type.Late -> format("dashboard_tag_late")
        Type.NotEnrolled -> format("dashboard_tag_not_enrolled")
        Type.NotYetStarted -> format("dashboard_tag_not_yet_started")
        Type.OnTime -> format("dashboard_tag_on_time")
        Type.AwaitingCorrection -> format("dashboard_tag_awaiting_correction")
        Type.SessionNotOpened -> format("dashboard_tag_session_not_opened")
        Type.Unsuccessful -> format("dashboard_tag_unsuccessful")
        Type.Successful -> format("dashboard_tag_successful")
        Type.Completed -> format("dashboard_tag_completed")
        Type.ToRetake -> format("dashboard_tag_to_retake")
    }

/**
 * Keep these groups identical to those in mapBackgroundColor, so a tag's text and background
 * always share one tone.
 */
private fun Type.mapForegroundColor(): M360Color =
    when (this) {
        Type.Late,
        Type.Unsuccessful,
        Type.ToRetake,
        -> Colors.foregroundCriticalDefault
        Type.NotEnrolled,
        Type.NotYetStarted,
        Type.AwaitingCorrection,
        -> Colors.foregroundNeutralDefault
        Type.OnTime,
        Type.Successful,
        Type.Completed,
        -> Colors.foregroundSuccessDefault
        Type.SessionNotOpened -> Colors.foregroundWarningDefault
    }

/**
 * Uses the same tone groups as mapForegroundColor, choosing each tone's subtle background.
 */
private fun Type.mapBackgroundColor(): M360Color =
    when (this) {
        Type.Late,
        Type.Unsuccessful,
        Type.ToRetake,
        -> Colors.backgroundCriticalSubtleDefault
        Type.NotEnrolled,
        Type.NotYetStarted,
        Type.AwaitingCorrection,
        -> Colors.backgroundNeutralSubtleDefault
        Type.OnTime,
        Type.Successful,
        Type.Completed,
        -> Colors.backgroundSuccessSubtleDefault
        Type.SessionNotOpened -> Colors.backgroundWarningSubtleDefault
    }
