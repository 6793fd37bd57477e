/*
 * Previews the search field backed by a remembered query string that starts empty, so the clear
 * action can be tried in the preview.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true, showSystemUi = true)
internal fun ClearableSearchFieldPreview() {
    var searchText by remember {
        mutableStateOf("")
    }
    val focusRequester = FocusRequester()
    // onSearchQueryChanged ignores its input, so typing leaves searchText unchanged, and only
    // onClear writes it, setting it back to empty.
    SearchField(
        focusRequester = focusRequester,
        query = searchText,
        onSearchQueryChanged = {  },
        onSearchButtonClicked = { },
        onClear = {
                               searchText = ""
        },
    )
}
