package com.m360.android.design.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Every button style, for the button previews.
 */
class StyleProvider : PreviewParameterProvider<M360ButtonStyle> {
    override val values: Sequence<M360ButtonStyle> = M360ButtonStyle.entries.asSequence()
}
