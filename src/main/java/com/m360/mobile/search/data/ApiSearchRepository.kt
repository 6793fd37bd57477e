/*
 * Search repository that hands every call to SearchApi and asks for PAGE_SIZE results per page.
 * Filters and recent searches live only in this instance's memory, so they last as long as it
 * does; searchCommonModule keeps one per filtersScope.
 */
package com.m360.mobile.search.data

import com.m360.mobile.search.core.boundary.SearchRepository
import com.m360.mobile.search.core.model.SearchFilters
import com.m360.mobile.search.core.model.Sort
import com.m360.mobile.search.data.api.SearchApi
import com.m360.mobile.search.ui.main.SearchResultSectionType

internal class ApiSearchRepository(private val api: SearchApi) : SearchRepository {
    override var filters = SearchFilters()
    override val recentSearches = mutableListOf<String>()

    override suspend fun search(
        query: String,
        sort: Sort,
        filters: SearchFilters,
        type: SearchResultSectionType?,
        page: Int,
    ) = api.search(query, sort, filters, type, page, PAGE_SIZE)

    override suspend fun quickSearch(query: String) = api.quickSearch(query)

    override suspend fun getTags() = api.getTags()

    companion object {
        const val PAGE_SIZE = 10
    }
}
