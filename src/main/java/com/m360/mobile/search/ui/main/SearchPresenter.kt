/*
 * Keeps the search screen's state in one SearchUiModel flow and sends navigation on a separate
 * flow. Typing runs quick searches. Submitting, or a start with a type, tags or catalog, runs a
 * full search: its sections with results become tabs, and the selected tab's items grow a page at
 * a time. A single job field holds the latest request, so a new query or search cancels the one
 * before it.
 */
package com.m360.mobile.search.ui.main

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.search.core.boundary.SearchRepository
import com.m360.mobile.search.core.entity.SearchItem
import com.m360.mobile.search.core.entity.SearchSection
import com.m360.mobile.search.core.interactor.SearchInteractor
import com.m360.mobile.search.core.model.SearchFilters
import com.m360.mobile.search.core.model.Sort
import com.m360.mobile.search.navigation.SearchNavigation
import com.m360.mobile.util.Either
import com.m360.mobile.util.coroutines.KmpFlow
import com.m360.mobile.util.coroutines.KmpStateFlow
import com.m360.mobile.util.navigation.Navigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The search screen: suggestions while typing, then the results by section (one tab each), a
 * page at a time. Sort and filters (held by the repository of the "filtersScope") run it again.
 */
@Suppress("TooManyFunctions")
class SearchPresenter(
    uiScope: CoroutineScope,
    private val repository: SearchRepository,
    private val search: SearchInteractor,
    private val mapper: SearchResultUiModelMapper,
    private val errorMapper: ErrorUiModelMapper,
) : CoroutineScope by uiScope {

    private val _uiModel = MutableStateFlow(SearchUiModel())
    val uiModel = KmpStateFlow(_uiModel)
    private val _navigation = MutableSharedFlow<Navigation>()
    val navigation = KmpFlow(_navigation)

    private var sort = Sort.MostRelevant
    private var type: SearchResultSectionType? = null
    private var groupId: String? = null
    /**
     * Sections with results from the last full search; a tab index points into this list.
     */
    private var sections: List<SearchSection> = emptyList()
    private var items: List<SearchItem> = emptyList()
    private var page = 0
    /**
     * True from a full search until the query changes; sort and filter changes rerun the search
     * only while it is set.
     */
    private var searched = false
    private var job: Job? = null

    fun start(params: SearchParams) {
        sort = params.sort ?: Sort.MostRelevant
        type = params.type
        groupId = params.groupId
        // Overwrites the filters of the whole filtersScope, which the interactor reads on every
        // search.
        repository.filters = SearchFilters(params.groupId, params.catalogId, params.tagIds)
        // The badge counts tags only, so a group or catalog alone shows 0.
        _uiModel.update { it.copy(filterCount = params.tagIds.size) }
        if (params.type != null || params.tagIds.isNotEmpty() || params.catalogId != null) runSearch() else showRecentSearches()
    }

    fun onQueryChanged(query: String) {
        // Cancelling stops a late quick result or full search from overwriting what the new query
        // shows.
        job?.cancel()
        searched = false
        _uiModel.update { it.copy(query = query) }
        if (query.isBlank()) return showRecentSearches()
        job = launch {
            val result = repository.quickSearch(query)
            // A failed quick search keeps the content already shown.
            _uiModel.update {
                it.copy(
                    content = when (result) {
                        is Either.First -> SearchUiModel.Content.QuickSearch(result.value.map(mapper::mapQuickSearch))
                        is Either.Second -> it.content
                    },
                )
            }
        }
    }

    /** Runs the search for a recent search, or for the query when the user submits it. */
    fun onRecentSearchClicked(query: String) {
        // The query goes into the model first because runSearch reads it from there.
        _uiModel.update { it.copy(query = query) }
        runSearch()
    }

    /** Clears the query and shows the recent searches again. */
    fun onBackClicked() = onQueryChanged("")

    fun onTabSelected(index: Int) {
        // Starts from the items the full search returned for that section; the index must lie
        // within sections.
        items = sections[index].items
        page = 0
        _uiModel.update { it.copy(selectedTabIndex = index) }
        showResults(isLoadingMore = false)
    }

    fun onLoadMore() {
        val model = _uiModel.value
        val content = model.content as? SearchUiModel.Content.Results ?: return
        if (content.isLoadingMore || content.endReached) return
        val section = sections[model.selectedTabIndex]
        // Shows the spinner before the request, and the guard above blocks a second load
        // meanwhile.
        showResults(isLoadingMore = true)
        job = launch {
            val result = search.execute(model.query, sort, section.type, page + 1)
            if (result is SearchInteractor.Response.Success) {
                // The page advances only on success; a failure just hides the spinner, so
                // scrolling again retries.
                page++
                items = items + result.sections.flatMap { it.items }
            }
            showResults(isLoadingMore = false)
        }
    }

    fun onResultClicked(result: SearchResultNavigation) {
        launch {
            if (result is SearchResultNavigation.SectionNavigation) {
                val count = sections.firstOrNull { it.type == result.type }?.count
                // Carries the query, sort and group so the detail screen can repeat the same
                // search.
                _navigation.emit(
                    SearchNavigation.Section(result.type, result.type.title, _uiModel.value.query, sort, count, groupId),
                )
            } else {
                result.toNavigation()?.let { _navigation.emit(it) }
            }
        }
    }

    fun onFiltersClicked() {
        launch { _navigation.emit(SearchNavigation.Filters) }
    }

    fun onSortClicked() {
        launch { _navigation.emit(SearchNavigation.SortChoice(sort)) }
    }

    fun onSortSelected(sort: Sort) {
        this.sort = sort
        if (searched) runSearch()
    }

    fun onFilterChanged() {
        _uiModel.update { it.copy(filterCount = repository.filters.tagIds.size) }
        if (searched) runSearch()
    }

    private fun showRecentSearches() {
        // toList copies the list, so later changes to the repository's list leave this model as it
        // is.
        _uiModel.update { it.copy(content = SearchUiModel.Content.RecentSearches(repository.recentSearches.toList())) }
    }

    private fun runSearch() {
        job?.cancel()
        searched = true
        _uiModel.update { it.copy(content = SearchUiModel.Content.Loading) }
        job = launch {
            // No page is passed, so page 0 is asked for and the query is saved as a recent search.
            when (val result = search.execute(_uiModel.value.query, sort, type)) {
                is SearchInteractor.Response.Success -> {
                    // E.g. counts of COURSE 4, PATH 0 and PROGRAM 2 give two tabs.
                    sections = result.sections.filter { it.count > 0 }
                    if (sections.isEmpty()) {
                        _uiModel.update { it.copy(content = SearchUiModel.Content.Empty) }
                    } else {
                        // Selects the first tab, which resets page and items to that section's
                        // first results.
                        onTabSelected(0)
                    }
                }
                is SearchInteractor.Response.Failure -> _uiModel.update {
                    it.copy(content = SearchUiModel.Content.Error(errorMapper.mapError(result.error)))
                }
            }
        }
    }

    private fun showResults(isLoadingMore: Boolean) {
        // E.g. a count of 12 with 10 items leaves endReached false; 2 more items from the next
        // page make it true.
        val section = sections[_uiModel.value.selectedTabIndex]
        _uiModel.update {
            it.copy(
                content = SearchUiModel.Content.Results(
                    tabs = sections.map { s -> SearchUiModel.Tab(s.type, s.type.title, s.count) },
                    items = items.map(mapper::map),
                    isLoadingMore = isLoadingMore,
                    endReached = items.size >= section.count,
                ),
            )
        }
    }
}
