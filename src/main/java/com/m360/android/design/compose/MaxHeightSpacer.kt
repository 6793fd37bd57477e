package com.m360.android.design.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Takes its share of the column's free height, and at least minHeight.
 */
@Composable
fun ColumnScope.MaxHeightSpacer(minHeight: Dp = 0.dp) {
    Spacer(Modifier.weight(1f).heightIn(min = minHeight))
}
