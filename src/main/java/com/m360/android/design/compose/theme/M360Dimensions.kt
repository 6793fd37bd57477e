package com.m360.android.design.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class M360Spacing {
    val medium = 16.dp
}

class M360Layout {
    val formMaxWidth = 480.dp
}

/** The widest a single element (button, field) may grow. */
val LocalMaxElementWidth = staticCompositionLocalOf<Dp> { 480.dp }

/** The space kept around and between form elements. */
val LocalElementMargin = staticCompositionLocalOf<Dp> { 24.dp }
