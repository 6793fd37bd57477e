/*
 * The detail screen's states: loading, an error, no results, or the item list with flags for a
 * next-page load and for the end.
 */
package com.m360.mobile.search.ui.detail

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.search.ui.main.SearchResultItemUiModel

sealed class SearchDetailUiModel {
    data class Content(
        val elements: List<SearchResultItemUiModel>,
        val isLoadingNextPage: Boolean,
        val endOfResultsReached: Boolean,
    ) : SearchDetailUiModel()

    data class Error(val error: ErrorUiModel) : SearchDetailUiModel()

    data object Loading : SearchDetailUiModel()

    data object Empty : SearchDetailUiModel()
}
