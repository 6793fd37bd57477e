/*
 * Draws a rounded chip that swaps its fill and text colours to the primary button colours when
 * selected. The 1 dp border stays the same in both states.
 */
package com.m360.android.validations.filter.list

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme

/**
 * A sort order chip, filled when selected.
 */
@Composable
fun SortItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = if (selected) M360Theme.colors.buttonPrimary else M360Theme.colors.backgroundWhite,
        contentColor = if (selected) M360Theme.colors.onButtonPrimary else M360Theme.colors.foregroundNeutralRegular,
        border = BorderStroke(1.dp, M360Theme.colors.borderRegular),
    ) {
        // Only the Text is clickable. Because clickable comes before padding, the 16 × 8 dp
        // padding around the label is part of the touch area.
        Text(text = text, modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), style = M360Theme.typography.bodyBold)
    }
}
