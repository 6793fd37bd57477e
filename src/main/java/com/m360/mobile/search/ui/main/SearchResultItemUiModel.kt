/*
 * Rows of a search's results: each kind keeps the SearchResultNavigation it opens, narrowed to its
 * own kind, and quick-search suggestions are flattened training rows.
 */
package com.m360.mobile.search.ui.main

import com.m360.mobile.design.CourseElementUiModel

sealed class SearchResultItemUiModel {
    abstract val navigation: SearchResultNavigation

    data class TrainingItem(
        val name: String,
        val headline: String,
        override val navigation: SearchResultNavigation.TrainingNavigation,
    ) : SearchResultItemUiModel()

    data class CourseElementItem(
        val element: CourseElementUiModel,
        override val navigation: SearchResultNavigation.CourseElementNavigation,
    ) : SearchResultItemUiModel()
}

/**
 * Built from a TrainingItem by SearchResultUiModelMapper.mapQuickSearch.
 */
data class QuickSearchItemUiModel(
    val name: String,
    val headline: String,
    val navigation: SearchResultNavigation,
)
