/*
 * Renders the main search screen inside SearchLayout and picks its body from model.content. Result
 * rows, quick search rows and the see-all button all report through onResultClicked. The results
 * view shows a tab for each section with its count, a see-all button for the selected tab, and a
 * list that loads more while its end has not been reached.
 */
package com.m360.android.search.ui.main

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.m360.android.search.R
import com.m360.android.search.ui.main.view.searchViews.QuickSearchItem
import com.m360.android.search.ui.main.view.searchViews.SearchEmptyView
import com.m360.android.search.ui.main.view.searchViews.SearchErrorView
import com.m360.android.search.ui.main.view.searchViews.SearchLayout
import com.m360.android.search.ui.main.view.searchViews.SearchLoadingView
import com.m360.android.search.ui.main.view.searchViews.SearchResultItem
import com.m360.android.search.ui.main.view.searchViews.TextRow
import com.m360.mobile.search.ui.main.SearchAnalytics
import com.m360.mobile.search.ui.main.SearchResultNavigation
import com.m360.mobile.search.ui.main.SearchUiModel

/**
 * The search bar, then recent searches, suggestions or the results (one tab per section). A
 * submitted query runs like a picked recent search; the retry of an error runs it again.
 */
@Suppress("LongParameterList", "UnusedParameter")
@Composable
internal fun SearchScreen(
    model: SearchUiModel,
    onQueryChanged: (String) -> Unit,
    onBack: (() -> Unit)?,
    onResultClicked: (SearchResultNavigation) -> Unit,
    onFiltersClicked: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onRecentSearchClicked: (String) -> Unit,
    onSortClicked: () -> Unit,
    onLoadMore: () -> Unit,
    onClear: () -> Unit,
    groupId: String?,
    analytics: SearchAnalytics,
    modifier: Modifier = Modifier,
) {
    SearchLayout(
        uiModel = model,
        onSearchQueryChanged = onQueryChanged,
        onSearchButtonClicked = onRecentSearchClicked,
        onFilter = onFiltersClicked,
        onSort = onSortClicked,
        onBack = onBack,
        onClear = onClear,
        modifier = modifier,
    ) {
        when (val content = model.content) {
            // An empty result for a blank query draws nothing, so the screen stays bare before any
            // search. Otherwise the empty view names the query.
            SearchUiModel.Content.Empty -> if (model.query.isNotBlank()) SearchEmptyView(query = model.query)
            SearchUiModel.Content.Loading -> SearchLoadingView()
            is SearchUiModel.Content.Error ->
                SearchErrorView(uiModel = content.error, onRetry = { onRecentSearchClicked(model.query) })
            is SearchUiModel.Content.RecentSearches -> LazyColumn {
                // Tapping a recent search runs it again through onRecentSearchClicked.
                items(content.searches) { TextRow(text = it, onClick = { onRecentSearchClicked(it) }) }
            }
            is SearchUiModel.Content.QuickSearch -> LazyColumn {
                items(content.items) { QuickSearchItem(it, onClick = { onResultClicked(it.navigation) }) }
            }
            is SearchUiModel.Content.Results -> {
                ScrollableTabRow(selectedTabIndex = model.selectedTabIndex) {
                    // Each tab shows its title and count, for example "Courses (12)". Tapping it
                    // passes its index to onTabSelected.
                    content.tabs.forEachIndexed { index, tab ->
                        Tab(
                            selected = index == model.selectedTabIndex,
                            onClick = { onTabSelected(index) },
                            text = { Text("${tab.title} (${tab.count})") },
                        )
                    }
                }
                Row {
                    // selectedTabIndex must be a valid index into tabs: with 3 tabs, an index of 3
                    // would throw here. The button opens the whole section for the selected tab as
                    // a SectionNavigation.
                    TextButton(onClick = {
                        onResultClicked(SearchResultNavigation.SectionNavigation(content.tabs[model.selectedTabIndex].type))
                    }) { Text(stringResource(R.string.search_see_all)) }
                }
                LazyColumn {
                    items(content.items) { SearchResultItem(it, onClick = { onResultClicked(it.navigation) }) }
                    if (!content.endReached) {
                        // Keyed by the item count, so each loaded page gives the loading row a new
                        // key and its effect calls onLoadMore again. For example, key 30 becomes
                        // 60 once 30 more items arrive.
                        item(key = content.items.size) {
                            SearchLoadingView()
                            // Fires once each time the loading row is composed, not on every
                            // recomposition.
                            LaunchedEffect(Unit) { onLoadMore() }
                        }
                    }
                }
            }
        }
    }
}
