/*
 * Turns a media content into a Compose painter.
 */
package com.m360.android.media.ui.image

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.media.core.entity.MediaContent

/**
 * Paints a media content from its local copy; without one (nothing is downloaded here), a plain placeholder.
 */
@Composable
fun rememberMediaContentPainter(mediaContent: MediaContent): Painter {
    // Read outside remember, because theme colors can only be read in composition. As a key, a
    // theme change rebuilds the painter.
    val placeholder = M360Theme.colors.backgroundSurfaceSubtle
    return remember(mediaContent, placeholder) {
        // An empty path, or a file that decodeFile cannot read (it returns null), falls back to
        // the placeholder color.
        mediaContent.local.path.takeIf { it.isNotEmpty() }
            ?.let { BitmapFactory.decodeFile(it) }
            ?.let { BitmapPainter(it.asImageBitmap()) }
            ?: ColorPainter(placeholder)
    }
}
