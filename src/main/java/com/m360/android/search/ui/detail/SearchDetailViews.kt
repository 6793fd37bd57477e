/*
 * Builds the search detail screen's frame and its result list. SearchDetailLayout puts a header
 * row above the caller's content, inside a box that fills the remaining height and reacts to pull
 * down. SearchDetailListView fills that content with result rows. While more results remain, it
 * also adds a trailing loading row that requests the next page once it is composed.
 */
package com.m360.android.search.ui.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.search.ui.main.view.searchViews.BackButton
import com.m360.android.search.ui.main.view.searchViews.SearchLoadingView
import com.m360.android.search.ui.main.view.searchViews.SearchResultItem
import com.m360.mobile.search.ui.detail.SearchDetailUiModel
import com.m360.mobile.search.ui.main.SearchResultNavigation
import com.m360.mobile.search.ui.main.SearchResultSectionType

/**
 * A back button and the title above the content, which a pull down refreshes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SearchDetailLayout(
    onFinish: () -> Unit,
    title: String,
    onRefresh: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // refreshing is always false, so the indicator only follows the drag and retracts once
    // onRefresh is called. Any loading state has to be shown by the content itself.
    val refreshState = rememberPullRefreshState(refreshing = false, onRefresh = onRefresh)
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BackButton(onBack = onFinish)
            Text(text = title, style = M360Theme.typography.bodyRegular)
        }
        // weight(1f) gives this box all the height left below the header row. The test tag lets UI
        // tests find the content area.
        Box(Modifier.weight(1f).pullRefresh(refreshState).testTag("search_detail_content")) {
            Column(Modifier.fillMaxSize(), content = content)
            // Declared after the content, so the Box draws it on top of the list.
            PullRefreshIndicator(refreshing = false, state = refreshState, modifier = Modifier.align(Alignment.TopCenter))
        }
    }
}

/**
 * The section's results; reaching the end asks for the next page.
 */
@Suppress("UnusedParameter")
@Composable
internal fun SearchDetailListView(
    model: SearchDetailUiModel.Content,
    type: SearchResultSectionType,
    onSearchResultSelected: (SearchResultNavigation) -> Unit,
    onLoadNextPage: () -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize()) {
        items(model.elements) { SearchResultItem(it, onClick = { onSearchResultSelected(it.navigation) }) }
        if (!model.endOfResultsReached) {
            // Keying the loading row by the element count gives it a new key after each page
            // arrives. The row then counts as a new item, and its effect runs again. For example,
            // the key 20 becomes 40 after a second page of 20 elements.
            item(key = model.elements.size) {
                SearchLoadingView()
                // Runs each time the loading row enters composition, such as when it scrolls into
                // view, not on every recomposition.
                LaunchedEffect(Unit) { onLoadNextPage() }
            }
        }
    }
}
