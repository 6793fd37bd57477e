/*
 * Shows the search drawable as a plain Image in a preview; its null content description leaves it
 * without a label for accessibility services.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.m360.android.search.R

@Composable
@Preview(showBackground = true, showSystemUi = true)
internal fun SearchIconPreview() {
    Image(
        painterResource(R.drawable.search_icon),
        contentDescription = null,
    )
}
