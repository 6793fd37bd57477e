/*
 * Renders the search bar's placeholder text alone in a preview, taking the string from this
 * module's resources and the colour and caption style from the app theme.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.search.R

@Composable
@Preview(showBackground = true)
internal fun SearchBarPlaceholderPreview() {
    Text(
        text = stringResource(R.string.search_bar_placeholder),
        color = M360Theme.colors.onBackgroundBairro,
        style = M360Theme.typography.mediumCaptionRegular,
    )
}
