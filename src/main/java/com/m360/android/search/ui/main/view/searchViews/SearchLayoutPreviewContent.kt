/*
 * Renders SearchLayout for one model with no-op callbacks and empty content, for use in previews;
 * the provider below supplies the default and recent-searches sample models.
 */
package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.m360.mobile.search.ui.main.SearchUiModel

@Composable
internal fun searchLayoutPreviewContent(
    model: SearchUiModel,
) {
    SearchLayout(
        model,
        { },
        { },
        { },
        { },
        { },
        { },
    ) { }
}

internal class SearchUiModelProvider : PreviewParameterProvider<SearchUiModel> {
    override val values = sequenceOf(SearchUiModel(), SearchUiModel.RECENT_SEARCHES_UI_MODEL)
}
