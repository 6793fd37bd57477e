/*
 * Previews the full search layout in its empty state, with the first tab selected and every
 * callback left empty so nothing reacts to input.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.m360.mobile.search.ui.main.SearchUiModel

@Composable
@Preview(showSystemUi = true)
internal fun SearchLayoutEmptyPreview() {
    val state = SearchUiModel(selectedTabIndex = 0, content = SearchUiModel.Content.Empty)
    // The content lambda is empty, so any area the layout hands to it stays blank.
    SearchLayout(
        uiModel = state,
        onClear = {},
        onSearchQueryChanged = {},
        onSearchButtonClicked = {},
        onBack = {},
        onFilter = {},
        onSort = { },
        content = { }
    )
}
