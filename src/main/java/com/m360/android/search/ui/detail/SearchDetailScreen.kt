/*
 * Renders the search detail screen by building a title from the search arguments, wrapping
 * everything in SearchDetailLayout, and picking the body from the current SearchDetailUiModel
 * state. The screen holds no state of its own: all user actions are handed straight to the
 * caller's callbacks. A preview feeds it one fixed Content state, built from sample course element
 * data and sample arguments.
 */
package com.m360.android.search.ui.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.search.R
import com.m360.android.search.ui.main.view.searchViews.SearchEmptyView
import com.m360.android.search.ui.main.view.searchViews.SearchErrorView
import com.m360.android.search.ui.main.view.searchViews.SearchLoadingView
import com.m360.android.util.ui.PreviewParams
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.design.CourseElementUiModel
import com.m360.mobile.search.core.model.Sort
import com.m360.mobile.search.ui.detail.SearchDetailUiModel
import com.m360.mobile.search.ui.main.SearchResultItemUiModel
import com.m360.mobile.search.ui.main.SearchResultNavigation
import com.m360.mobile.search.ui.main.SearchResultSectionType
import com.m360.mobile.util.Id

/**
 * When args.count is present, the title comes from the format resource with the title and count;
 * for example, "Paths" and 12 are both passed in. When count is null, args.title is shown as it
 * is. Pull to refresh defaults to a no-op, so callers may leave it out.
 */
@Composable
internal fun SearchDetailScreen(
    uiModel: SearchDetailUiModel,
    args: SearchArgs,
    onFinish: () -> Unit,
    onSearchResultSelected: (item: SearchResultNavigation) -> Unit,
    onLoadNextPage: () -> Unit,
    onRetry: () -> Unit,
    onPullToRefresh: () -> Unit = {},
) {
    SearchDetailLayout(
        onFinish = onFinish,
        title = args.count?.let { count ->
            stringResource(R.string.search_detail_title_format, args.title, count)
        } ?: args.title,
        onRefresh = onPullToRefresh,
    ) {
        // Each state maps to exactly one body view inside the layout, so the title and refresh
        // behavior stay the same across loading, error, empty and content.
        when (uiModel) {
            is SearchDetailUiModel.Content -> {
                SearchDetailListView(
                    model = uiModel,
                    type = args.type,
                    onSearchResultSelected = onSearchResultSelected,
                    onLoadNextPage = onLoadNextPage
                )
            }

            is SearchDetailUiModel.Error -> {
                SearchErrorView(
                    uiModel = uiModel.error,
                    onRetry = onRetry
                )
            }

            is SearchDetailUiModel.Loading -> {
                SearchLoadingView()
            }

            is SearchDetailUiModel.Empty -> {
                // The empty view gets the query from args, not from the UI model.
                SearchEmptyView(query = args.query)
            }
        }
    }
}

@Preview
@Composable
private fun SearchDetailScreenPreview(
    @PreviewParameter(SearchScreenProvider::class) param: PreviewParams.Data<Pair<SearchDetailUiModel, SearchArgs>>
) {
    M360Theme {
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            // onPullToRefresh is not passed, so the default empty lambda is used.
            SearchDetailScreen(
                uiModel = param.value().first,
                args = param.value().second,
                onFinish = { },
                onSearchResultSelected = { },
                onLoadNextPage = {},
                onRetry = {}
            )
        }
    }
}

// Sample data used by the previews
private val args = SearchArgs("Paths", SearchResultSectionType.PATH, Sort.MostRelevant, 12, "Query")

/**
 * The same "id" string is reused for both ids in the navigation below, which is enough to render a
 * preview.
 */
private val element = CourseElementUiModel(
    "id",
    R.drawable.ic_course_element_question,
    "Course on horses",
    CourseElement.Type.QUESTION.raw,
    "id",
    true
)

private val navigation = SearchResultNavigation.CourseElementNavigation(
    Id<CourseElement>("id"),
    Id<Course>("id"),
    CourseElement.Type.QUESTION
)

private val item = SearchResultItemUiModel.CourseElementItem(element, navigation)

private class SearchScreenProvider : PreviewParams<Pair<SearchDetailUiModel, SearchArgs>>(
    object : PreviewParams.Data<Pair<SearchDetailUiModel, SearchArgs>> {
        @Composable
        override fun value(): Pair<SearchDetailUiModel, SearchArgs> {
            // Both isLoadingNextPage and endOfResultsReached are true here, so the preview shows
            // the list with both flags set at the same time.
            return SearchDetailUiModel.Content(
                elements = listOf(item),
                isLoadingNextPage = true,
                endOfResultsReached = true
            ) to args
        }
    },
)
