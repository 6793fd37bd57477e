/*
 * Wraps the clearable search field preview in a Material Surface so it is drawn over the theme's
 * surface colour.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true, showSystemUi = true)
internal fun ClearableSearchFieldSurfacePreview() {
    Surface {
        ClearableSearchFieldPreview()
    }
}
