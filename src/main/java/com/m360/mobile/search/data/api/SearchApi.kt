/*
 * Sends the search requests through a Ktor HttpClient and decodes each response body into the
 * search entities. Every call catches any Exception, whether from the network or from decoding,
 * and returns it as a Failure, so callers handle errors through Either instead of try blocks.
 */
package com.m360.mobile.search.data.api

import com.m360.mobile.search.core.entity.SearchItem
import com.m360.mobile.search.core.entity.SearchSection
import com.m360.mobile.search.core.entity.SearchTag
import com.m360.mobile.search.core.model.SearchFilters
import com.m360.mobile.search.core.model.Sort
import com.m360.mobile.search.ui.main.SearchResultSectionType
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url

class SearchApi(private val client: HttpClient) {

    @Suppress("TooGenericExceptionCaught", "LongParameterList")
    suspend fun search(
        query: String,
        sort: Sort,
        filters: SearchFilters,
        type: SearchResultSectionType?,
        page: Int,
        pageSize: Int,
    ): Either<List<SearchSection>, Throwable> = try {
        Success(
            client.get {
                url("search")
                parameter("query", query)
                // The enum name goes as it is, e.g. MostRecent, so renaming a constant changes the
                // request.
                parameter("sort", sort.name)
                // Ktor's parameter skips null values, so an absent type, group or catalog sends
                // nothing.
                parameter("type", type?.name)
                parameter("groupId", filters.groupId)
                parameter("catalogId", filters.catalogId)
                // E.g. tags a and b go as a,b; with no tags the joined text is empty, ifEmpty
                // turns it into null, and the parameter is left out.
                parameter("tagIds", filters.tagIds.joinToString(",").ifEmpty { null })
                parameter("page", page)
                parameter("pageSize", pageSize)
            }.body<List<SearchSection>>(),
        )
    } catch (e: Exception) {
        Failure(e)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun quickSearch(query: String): Either<List<SearchItem>, Throwable> = try {
        Success(client.get { url("search/quick"); parameter("query", query) }.body<List<SearchItem>>())
    } catch (e: Exception) {
        Failure(e)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun getTags(): Either<List<SearchTag>, Throwable> = try {
        Success(client.get { url("search/filters/tags") }.body<List<SearchTag>>())
    } catch (e: Exception) {
        Failure(e)
    }
}
