/*
 * Shows a one-line position indicator for the submission being viewed.
 */
package com.m360.android.validations.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme

/**
 * Which submission is shown, for example "2 / 3".
 */
@Composable
fun SubmissionFooter(
    count: Int,
    selectedIndex: Int,
) {
    // selectedIndex is zero-based, so index 1 of 3 shows "2 / 3". Neither value is checked against
    // the other.
    Text(
        text = "${selectedIndex + 1} / $count",
        modifier = Modifier.padding(16.dp),
        color = M360Theme.colors.foregroundNeutralRegular,
        style = M360Theme.typography.bodyBold,
    )
}
