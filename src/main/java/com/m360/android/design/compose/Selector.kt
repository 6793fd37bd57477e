/*
 * A two-option segmented control: one row holding two equal-weight sides, where reverse false
 * selects the left side and true the right. The selection is not stored here. The caller must flip
 * reverse from onLeftClick or onRightClick for the display to change. Each side takes its text
 * colour, text weight and background from whether it is selected.
 */
package com.m360.android.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme

/**
 * A two-sided switch; reverse selects the right side.
 */
@Composable
fun Selector(
    reverse: Boolean,
    leftTitle: String,
    rightTitle: String,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer padding spaces the control, the clip and subtle background draw the 8dp track, and
    // the inner 4dp padding insets the sides so the selected white pill shows the track around it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(M360Theme.colors.backgroundSurfaceSubtle)
            .padding(4.dp),
    ) {
        // One side gets !reverse and the other reverse, so exactly one side is selected at any
        // time.
        SelectorSide(leftTitle, selected = !reverse, onClick = onLeftClick, modifier = Modifier.weight(1f))
        SelectorSide(rightTitle, selected = reverse, onClick = onRightClick, modifier = Modifier.weight(1f))
    }
}

@Composable
private fun SelectorSide(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The clip comes before the background and selectable, so both the white pill and the ripple
    // are rounded at 6dp. selectable with Role.Tab reports the selected state to accessibility
    // services, and tapping the side that is already selected still calls its onClick.
    Text(
        text = title,
        color = if (selected) M360Theme.colors.foregroundNeutralBold else M360Theme.colors.foregroundNeutralSubtle,
        style = if (selected) M360Theme.typography.mediumCaptionBold else M360Theme.typography.mediumCaptionRegular,
        textAlign = TextAlign.Center,
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(if (selected) M360Theme.colors.backgroundWhite else M360Theme.colors.backgroundSurfaceSubtle)
            .selectable(selected = selected, role = Role.Tab, onClick = onClick)
            .padding(vertical = 8.dp),
    )
}
