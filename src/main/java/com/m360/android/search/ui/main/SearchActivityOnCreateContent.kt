/*
 * Builds the search activity's Compose content, wiring presenter state and callbacks plus activity
 * values into the search screen.
 */
package com.m360.android.search.ui.main

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

internal class SearchActivityOnCreateContent(private val activity: SearchActivity) {

    @Composable
    operator fun invoke() {
        // Arguments are positional and must keep the screen's parameter order; the UI model is
        // collected only while the lifecycle is at least started.
        SearchScreen(
            activity.presenter.uiModel.collectAsStateWithLifecycle().value,
            activity.presenter::onQueryChanged,
            activity::finish,
            activity.presenter::onResultClicked,
            activity.presenter::onFiltersClicked,
            activity.presenter::onTabSelected,
            activity.presenter::onRecentSearchClicked,
            activity.presenter::onSortClicked,
            activity.presenter::onLoadMore,
            activity.presenter::onBackClicked,
            activity.groupId,
            activity.analytics,
        )
    }
}
