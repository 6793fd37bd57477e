/*
 * Renders the left-chevron back icon alone in a preview with a system UI frame and background, so
 * its drawable, accessibility label and theme tint can be checked.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.autoMirrored
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.search.R

@Composable
@Preview(showBackground = true, showSystemUi = true)
internal fun BackChevronIconPreview() {
    // The label comes from the shared design module's strings, not this module's R, and the
    // zero-dp padding adds no space around the icon.
    Icon(
        painter = painterResource(R.drawable.chevron_left_search),
        contentDescription = stringResource(com.m360.android.design.R.string.back),
        modifier = Modifier
            .autoMirrored()
            .padding(0.dp),
        tint = M360Theme.colors.onBackgroundStar,
    )
}
