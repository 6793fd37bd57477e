package com.m360.android.design.compose.text

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * A check box followed by its label, the box centred on the label's first line (a line of text
 * of fontSizeTarget).
 */
@Composable
fun TextAlignedRow(
    fontSizeTarget: TextUnit,
    checkboxSize: Dp,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    checkBox: @Composable (Modifier) -> Unit,
) {
    val lineHeight = with(LocalDensity.current) { (fontSizeTarget * LINE_HEIGHT_RATIO).toDp() }
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        checkBox(Modifier.padding(top = ((lineHeight - checkboxSize) / 2).coerceAtLeast(0.dp)))
        label()
    }
}

private const val LINE_HEIGHT_RATIO = 1.375f
