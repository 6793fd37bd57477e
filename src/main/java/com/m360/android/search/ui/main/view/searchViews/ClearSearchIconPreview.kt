/*
 * Shows the cross icon that clears a search query alone in a preview, with its accessibility label
 * read from this module's string resources.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.m360.android.search.R

@Composable
@Preview(showBackground = true, showSystemUi = true)
internal fun ClearSearchIconPreview() {
    Icon(
        painter = painterResource(R.drawable.clear_search_cross),
        contentDescription = stringResource(R.string.search_clear),
    )
}
