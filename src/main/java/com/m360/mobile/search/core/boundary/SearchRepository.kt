package com.m360.mobile.search.core.boundary

import com.m360.mobile.search.core.entity.SearchItem
import com.m360.mobile.search.core.entity.SearchSection
import com.m360.mobile.search.core.entity.SearchTag
import com.m360.mobile.search.core.model.SearchFilters
import com.m360.mobile.search.core.model.Sort
import com.m360.mobile.search.ui.main.SearchResultSectionType
import com.m360.mobile.util.Either

/**
 * Searches the server. It also holds the filters and recent searches, shared by the screens of
 * one "filtersScope".
 */
interface SearchRepository {
    var filters: SearchFilters
    val recentSearches: MutableList<String>

    suspend fun search(
        query: String,
        sort: Sort,
        filters: SearchFilters,
        type: SearchResultSectionType?,
        page: Int,
    ): Either<List<SearchSection>, Throwable>

    suspend fun quickSearch(query: String): Either<List<SearchItem>, Throwable>

    suspend fun getTags(): Either<List<SearchTag>, Throwable>
}
