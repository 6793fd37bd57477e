/*
 * Draws completion as a determinate Material linear bar, full width and 8dp tall, over the theme's
 * subtle surface colour; a progress of 0.25 fills a quarter of the width.
 */
package com.m360.mobile.managerdashboard.ui.summary.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme

/** The completion, from 0 to 1, as a bar. */
@Composable
fun CompletionBar(progress: Float) {
    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier.fillMaxWidth().height(8.dp),
        backgroundColor = M360Theme.colors.backgroundSurfaceSubtle,
    )
}
