/*
 * Builds dashboard list rows from managees and trainings. Each builder picks a stat-items helper
 * and a tag mapper, and the caller supplies the already-mapped image. Managee rows come in a
 * per-item variant and an averaged variant. Training rows come in three variants: one with
 * enrollment, one for a managee, and a nested path-step variant whose title carries the training
 * type. The file also builds loading placeholders and the reminder entries for a path dashboard.
 */
package com.m360.mobile.managerdashboard.ui.mapper

import com.m360.mobile.managerdashboard.core.entity.Managee
import com.m360.mobile.managerdashboard.core.entity.Training
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel
import com.m360.mobile.managerdashboard.ui.pathdashboard.PathDashboardUiModel
import com.m360.mobile.util.ui.Strings

internal fun mapLoadingItems(shape: DashboardListItemUiModel.Content.Image.Shape) =
    (0..100).map {
        DashboardListItemUiModel.Loading(shape)
    }

internal fun Managee.toPathItem(image: DashboardListItemUiModel.Content.Image) = DashboardListItemUiModel.Content(
    id = id,
    title = name,
    image = image,
    items = mapManageeStatItems(
        completionRate = completionRate,
        score = score,
    ),
    tags = mapTags(),
)

internal fun Managee.toDashboardItem(image: DashboardListItemUiModel.Content.Image) = DashboardListItemUiModel.Content(
    id = id,
    title = name,
    image = image,
    items = mapManageeAverageStatItems(
        completionRate = completionRate,
        score = score,
    ),
    tags = mapTags(),
    isSelectable = !hasTrainings,
)

/**
 * This is the only training row that can add a third, enrollment stat, and that stat is left out
 * when enrolled is null.
 */
internal fun Training.toItem(image: DashboardListItemUiModel.Content.Image) = DashboardListItemUiModel.Content(
    id = id,
    title = name,
    image = image,
    items = mapTrainingStatItems(
        completionRate = completionRate,
        averageScore = averageScore,
        enrolled = enrolled,
    ),
    tags = mapTags(),
)

/**
 * Reuses the managee stat pair, passing the training's average score in as the score. Tags come
 * from mapManageeTags instead of mapTags.
 */
internal fun Training.toManageeItem(image: DashboardListItemUiModel.Content.Image) = DashboardListItemUiModel.Content(
    id = id,
    title = name,
    image = image,
    items = mapManageeStatItems(
        completionRate = completionRate,
        score = averageScore,
    ),
    tags = mapManageeTags(),
)

/**
 * Here image is the UI image passed in, while this.image is the training's own TrainingImage, used
 * only to pick the type label in the title.
 */
internal fun Training.toManageePathItem(image: DashboardListItemUiModel.Content.Image) = DashboardListItemUiModel.Content(
    id = id,
    title = mapWithType(
        name = name,
        image = this.image,
    ),
    image = image,
    items = mapStepStatItems(
        completionRate = completionRate,
        averageScore = averageScore,
        timeSpent = timeSpent,
    ),
    tags = mapManageeTags(),
    isNestedItem = true,
)

/**
 * The type label is the first format argument and the name is the second. Path and PathLibrary
 * share the path label. Because the when is used as a value without an else branch, any new
 * TrainingImage subtype needs a branch here.
 */
internal fun mapWithType(
    name: String,
    image: Training.TrainingImage,
) = Strings.format(
    key = "dashboard_item_title_type_format",
    args = *arrayOf(
        when (image) {
            Training.TrainingImage.Assessment -> Strings.get("dashboard_item_title_type_assessment")
            is Training.TrainingImage.Classroom -> Strings.get("dashboard_item_title_type_classroom")
            Training.TrainingImage.Course -> Strings.get("dashboard_item_title_type_course")
            is Training.TrainingImage.Program -> Strings.get("dashboard_item_title_type_program")
            Training.TrainingImage.Path,
            is Training.TrainingImage.PathLibrary,
            -> Strings.get("dashboard_item_title_type_path")
        },
        name,
    ),
)

/**
 * Unknown completion (not started) and below 100 are preselected and can be toggled; 100 or above
 * is neither selected nor selectable.
 */
internal fun Managee.toRemindableItem(image: DashboardListItemUiModel.Content.Image) = PathDashboardUiModel.RemindableUser(
    id = id,
    name = name,
    completionRate = mapCompletionRate(completionRate),
    image = image,
    tag = endsIn?.let(::mapEndsIn),
    enabled = completionRate == null || completionRate < 100,
    selected = completionRate == null || completionRate < 100,
)
