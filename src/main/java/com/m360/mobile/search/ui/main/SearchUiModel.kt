/*
 * State of the search screen: the query, filter count and selected tab, plus one Content variant
 * for what its body shows.
 */
package com.m360.mobile.search.ui.main

import com.m360.mobile.design.ErrorUiModel

data class SearchUiModel(
    val query: String = "",
    val filterCount: Int = 0,
    val selectedTabIndex: Int = 0,
    val content: Content = Content.Empty,
) {
    /**
     * Sealed, so a screen's when over the body must handle each of the six states.
     */
    sealed class Content {
        data object Empty : Content()
        data object Loading : Content()
        data class Error(val error: ErrorUiModel) : Content()
        /**
         * Previous queries, as plain strings.
         */
        data class RecentSearches(val searches: List<String>) : Content()
        data class QuickSearch(val items: List<QuickSearchItemUiModel>) : Content()

        /** One tab per section; the selected one lists its results, a page at a time. */
        data class Results(
            val tabs: List<Tab>,
            val items: List<SearchResultItemUiModel>,
            val isLoadingMore: Boolean,
            val endReached: Boolean,
        ) : Content()
    }

    data class Tab(val type: SearchResultSectionType, val title: String, val count: Int)

    companion object {
        /**
         * A preset with two fixed recent searches and every other field at its default.
         */
        val RECENT_SEARCHES_UI_MODEL = SearchUiModel(content = Content.RecentSearches(listOf("Onboarding", "Safety")))
    }
}
