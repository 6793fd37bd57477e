/*
 * Loads one result section page by page and publishes SearchDetailUiModel states; navigation goes
 * out on a separate flow. start stores the type, query and sort that every later load reuses, then
 * loads page 0. Page 0 replaces the item list and later pages append to it, and only one load job
 * runs at a time.
 */
package com.m360.mobile.search.ui.detail

import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.search.core.boundary.SearchRepository
import com.m360.mobile.search.core.entity.SearchItem
import com.m360.mobile.search.core.interactor.SearchInteractor
import com.m360.mobile.search.core.model.SearchFilters
import com.m360.mobile.search.core.model.Sort
import com.m360.mobile.search.ui.main.SearchResultNavigation
import com.m360.mobile.search.ui.main.SearchResultSectionType
import com.m360.mobile.search.ui.main.SearchResultUiModelMapper
import com.m360.mobile.search.ui.main.toNavigation
import com.m360.mobile.util.coroutines.KmpFlow
import com.m360.mobile.util.coroutines.KmpStateFlow
import com.m360.mobile.util.navigation.Navigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * All results of one section, a page at a time, with the filters of the "filtersScope" (or the
 * default ones, in the group, when asked).
 */
class SearchDetailPresenter(
    uiScope: CoroutineScope,
    private val repository: SearchRepository,
    private val search: SearchInteractor,
    private val mapper: SearchResultUiModelMapper,
    private val errorMapper: ErrorUiModelMapper,
) : CoroutineScope by uiScope {

    private val _uiModel = MutableStateFlow<SearchDetailUiModel>(SearchDetailUiModel.Loading)
    val uiModel = KmpStateFlow(_uiModel)
    private val _navigation = MutableSharedFlow<Navigation>()
    val navigation = KmpFlow(_navigation)

    /**
     * Only start sets this, so start must run before onRetry can load.
     */
    private lateinit var type: SearchResultSectionType
    private var query = ""
    private var sort = Sort.MostRelevant
    private var items: List<SearchItem> = emptyList()
    /**
     * The last page loaded with success; it advances only when a page's result arrives.
     */
    private var page = 0
    private var job: Job? = null

    fun start(
        type: SearchResultSectionType,
        query: String,
        sort: Sort,
        groupId: String? = null,
        loadDefaultFilters: Boolean = false,
    ) {
        this.type = type
        this.query = query
        this.sort = sort
        // Replaces the filters shared by the whole filtersScope, so other presenters of that scope
        // then search with just this group.
        if (loadDefaultFilters) repository.filters = SearchFilters(groupId = groupId)
        load(page = 0)
    }

    fun onRetry() = load(page = 0)

    fun onLoadNextPage() {
        val content = _uiModel.value as? SearchDetailUiModel.Content ?: return
        // Skips the call while a page is loading or once all results are in, so scrolling cannot
        // ask for the same page twice.
        if (content.isLoadingNextPage || content.endOfResultsReached) return
        _uiModel.value = content.copy(isLoadingNextPage = true)
        load(page + 1)
    }

    fun onSearchResultSelected(result: SearchResultNavigation) {
        launch { result.toNavigation()?.let { _navigation.emit(it) } }
    }

    private fun load(page: Int) {
        // A newer load cancels the older one, so a stale response cannot overwrite newer state.
        job?.cancel()
        // Only page 0 shows the full Loading state; later pages keep the list and set
        // isLoadingNextPage.
        if (page == 0) _uiModel.value = SearchDetailUiModel.Loading
        job = launch {
            when (val result = search.execute(query, sort, type, page)) {
                is SearchInteractor.Response.Success -> {
                    // If no returned section has the type, nothing is added and a count of 0 marks
                    // the end.
                    val section = result.sections.firstOrNull { it.type == type }
                    this@SearchDetailPresenter.page = page
                    // E.g. 10 items on page 0 plus 10 on page 1 gives 20 items shown.
                    items = (if (page == 0) emptyList() else items) + section?.items.orEmpty()
                    _uiModel.value = if (items.isEmpty()) {
                        SearchDetailUiModel.Empty
                    } else {
                        SearchDetailUiModel.Content(
                            elements = items.map(mapper::map),
                            isLoadingNextPage = false,
                            endOfResultsReached = items.size >= (section?.count ?: 0),
                        )
                    }
                }
                is SearchInteractor.Response.Failure ->
                    _uiModel.value = SearchDetailUiModel.Error(errorMapper.mapError(result.error))
            }
        }
    }
}
