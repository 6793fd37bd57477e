/*
 * Draws the managee's header as one column on the theme surface: a back button, the portrait, the
 * name in the bold title style and the stats line in the subtle caption style.
 */
package com.m360.mobile.managerdashboard.ui.manageedashboard.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.managerdashboard.ui.common.BackButton
import com.m360.mobile.managerdashboard.ui.item.DashboardListItemUiModel
import com.m360.mobile.managerdashboard.ui.item.view.Image
import com.m360.mobile.media.core.entity.MediaContent

/** The managee's header: back, portrait, name and their average stats. */
@Composable
fun Header(
    modifier: Modifier,
    title: String,
    subtitle: String,
    image: MediaContent,
    onBack: () -> Unit,
) {
    // The background is applied before statusBarsPadding so the surface colour also fills the area
    // behind the status bar; the 8dp padding then insets everything else.
    Column(
        modifier = modifier.fillMaxWidth().background(M360Theme.colors.backgroundSurfaceDefault).statusBarsPadding().padding(8.dp),
    ) {
        BackButton(onBack)
        // The raw MediaContent is wrapped as an Avatar so the shared list item Image view can draw
        // it.
        Image(DashboardListItemUiModel.Content.Image.Avatar(image))
        Text(title, style = M360Theme.typography.mediumTitle, color = M360Theme.colors.foregroundNeutralBold)
        Text(subtitle, style = M360Theme.typography.mediumCaptionRegular, color = M360Theme.colors.foregroundNeutralSubtle)
    }
}
