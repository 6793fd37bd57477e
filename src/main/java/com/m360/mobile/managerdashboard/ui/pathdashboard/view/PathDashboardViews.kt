/*
 * Compose pieces of the path dashboard: the full Header with a path image area that can be
 * shifted, a StickyHeader top bar with back and title, the RemindableUserCell rows of the
 * reminders sheet, and one preview learner list. The Header reads any PathDashboardUiModel. Each
 * cell reports a requested checked state through its callback and leaves the selection itself to
 * the caller. Accessibility ids are the caller's prefix plus Title or StickyHeader; for example, a
 * prefix pathDashboard gives pathDashboardTitle.
 */
package com.m360.mobile.managerdashboard.ui.pathdashboard.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.design.compose.theme.toCompose
import com.m360.android.managerdashboard.R
import com.m360.android.util.extensions.accessibilityId
import com.m360.android.util.ui.PreviewParams
import com.m360.android.util.ui.TopBar
import com.m360.mobile.design.Colors
import com.m360.mobile.managerdashboard.ui.common.BackButton
import com.m360.mobile.managerdashboard.ui.common.StatsHeader
import com.m360.mobile.managerdashboard.ui.dashboard.view.Tag
import com.m360.mobile.managerdashboard.ui.item.view.Image
import com.m360.mobile.managerdashboard.ui.pathdashboard.PathDashboardUiModel

/**
 * The path's header: its image (moved by [headerTransition]), back, title, stats and the send-reminders action,
 * which needs at least one learner to remind.
 */
@Composable
fun Header(
    model: PathDashboardUiModel,
    accessibilityId: String,
    imageRatio: Float,
    headerPadding: Dp,
    onBack: () -> Unit,
    onSendReminders: () -> Unit,
    modifier: Modifier = Modifier,
    headerTransition: IntOffset = IntOffset.Zero,
) {
    Column(modifier = modifier.fillMaxWidth().background(M360Theme.colors.backgroundSurfaceDefault)) {
        // aspectRatio sets the height from the width, so a ratio of 2 on a 360dp wide screen gives
        // 180dp. offset comes before background, so the colour moves with the image by
        // headerTransition pixels while the column keeps the box's original space.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(imageRatio)
                .offset { headerTransition }
                .background(Colors.pathBackground.toCompose()),
            contentAlignment = Alignment.Center,
        ) {
            // A null image, as in the presenter's loading and error models, leaves only the path
            // background colour.
            model.training.image?.let { Image(it) }
            // Pinned to the top start corner, below the status bar and over the image.
            Box(modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(8.dp)) { BackButton(onBack) }
        }
        Text(
            text = model.training.title,
            style = M360Theme.typography.largeTitle,
            color = M360Theme.colors.foregroundNeutralBold,
            modifier = Modifier.padding(16.dp).accessibilityId("${accessibilityId}Title"),
        )
        StatsHeader(model.training.stats, modifier = Modifier.padding(horizontal = 16.dp))
        // Error models and the loading model, whose reminder list is empty, leave the action
        // disabled, as does a Content where every learner is disabled.
        TextButton(
            onClick = onSendReminders,
            enabled = model is PathDashboardUiModel.Content && model.reminders.any { it.enabled },
            modifier = Modifier.padding(8.dp),
        ) {
            Text(stringResource(R.string.send_reminders_title))
        }
    }
}

@Composable
fun StickyHeader(
    title: String,
    accessibilityId: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Putting background before statusBarsPadding lets the surface colour fill behind the status
    // bar while the bar's content sits below it.
    TopBar(
        title = { Text(title, style = M360Theme.typography.bodyRegular, color = M360Theme.colors.foregroundNeutralBold) },
        modifier = modifier
            .fillMaxWidth()
            .background(M360Theme.colors.backgroundSurfaceDefault)
            .statusBarsPadding()
            .accessibilityId("${accessibilityId}StickyHeader"),
        left = { BackButton(onBack) },
    )
}

/** A learner of the reminders sheet: ticked to be reminded, unless already done. */
@Composable
fun RemindableUserCell(user: PathDashboardUiModel.RemindableUser, onCheckedChange: (Boolean) -> Unit) {
    // A tap anywhere on the row asks for the opposite of the current selection; the row takes no
    // clicks for a disabled user and announces itself as a checkbox.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(M360Theme.colors.backgroundSurfaceDefault)
            .clickable(enabled = user.enabled, role = Role.Checkbox) { onCheckedChange(!user.selected) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox reports its own new value through the same callback, so a tap on it or on
        // the row leads to the same result.
        Checkbox(checked = user.selected, onCheckedChange = onCheckedChange, enabled = user.enabled)
        Spacer(Modifier.width(8.dp))
        Image(user.image)
        Spacer(Modifier.width(8.dp))
        // Weight 1 lets the name column take the remaining width, which pushes an optional tag to
        // the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(user.name, style = M360Theme.typography.bodyRegular, color = M360Theme.colors.foregroundNeutralBold)
            Text(user.completionRate, style = M360Theme.typography.mediumCaptionRegular)
        }
        user.tag?.let { Tag(it) }
    }
}

/** Preview learners. */
val defaultUsers = object : PreviewParams.Data<List<PathDashboardUiModel.RemindableUser>> {
    // A single enabled, already selected learner with initials as the image and no tag.
    @Composable
    override fun value() = listOf(
        PathDashboardUiModel.RemindableUser(
            id = "user1",
            name = "Lea Learner",
            completionRate = "40%",
            image = com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel.Content.Image.Text("LL"),
            tag = null,
            enabled = true,
            selected = true,
        ),
    )
}
