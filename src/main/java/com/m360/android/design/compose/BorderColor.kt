package com.m360.android.design.compose

import androidx.compose.ui.graphics.Color

/**
 * A field's outline colour in each of its states.
 */
data class BorderColor(
    val default: Color,
    val focused: Color,
    val error: Color,
    val disabled: Color,
)
