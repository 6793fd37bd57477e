package com.m360.android.search.ui.main.view.searchViews

import androidx.compose.runtime.Composable
import com.m360.mobile.search.ui.main.SearchUiModel

internal class SearchLayoutPreviewContent(
    private val model: SearchUiModel,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // All six callbacks and the content slot do nothing, so the preview only renders the
        // model.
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
}
