/*
 * Shows a field's error message as caption text in the theme's error colour, with the caller's
 * modifier applied.
 */
package com.m360.android.design.compose.label

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.m360.android.design.compose.theme.M360Theme

/**
 * The error message under a field.
 */
@Composable
fun InputErrorLabel(
    message: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = message,
        color = M360Theme.colors.error,
        style = M360Theme.typography.mediumCaptionRegular,
        modifier = modifier,
    )
}
