/*
 * Wraps the repository's search in a Success or Failure response and turns the error into an
 * M360Error. Recent searches change only for page 0, so loading further pages leaves their order
 * alone.
 */
package com.m360.mobile.search.core.interactor

import com.m360.mobile.search.core.boundary.SearchRepository
import com.m360.mobile.search.core.entity.SearchSection
import com.m360.mobile.search.core.model.Sort
import com.m360.mobile.search.ui.main.SearchResultSectionType
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error

/**
 * Runs a search with the repository's current filters; a non-blank query is kept as a recent
 * search (most recent first, at most 5).
 */
class SearchInteractor(private val repository: SearchRepository) {

    sealed class Response {
        data class Success(val sections: List<SearchSection>) : Response()
        data class Failure(val error: M360Error) : Response()
    }

    suspend fun execute(query: String, sort: Sort, type: SearchResultSectionType? = null, page: Int = 0): Response {
        if (query.isNotBlank() && page == 0) {
            // Removing the query first keeps each query once: searching a with recent searches b,
            // a, c gives a, b, c.
            repository.recentSearches.remove(query)
            repository.recentSearches.add(0, query)
            // Each call adds only one query, so dropping index 5 is enough to keep five.
            if (repository.recentSearches.size > MAX_RECENT_SEARCHES) repository.recentSearches.removeAt(MAX_RECENT_SEARCHES)
        }
        return when (val result = repository.search(query, sort, repository.filters, type, page)) {
            is Either.First -> Response.Success(result.value)
            is Either.Second -> Response.Failure(result.value.toM360Error())
        }
    }

    companion object {
        private const val MAX_RECENT_SEARCHES = 5
    }
}
