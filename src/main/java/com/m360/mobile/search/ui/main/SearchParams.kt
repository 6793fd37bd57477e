/*
 * Start settings for SearchPresenter; a type, tags or catalog runs a search at once.
 */
package com.m360.mobile.search.ui.main

import com.m360.mobile.search.core.model.Sort

data class SearchParams(
    val groupId: String? = null,
    val type: SearchResultSectionType? = null,
    val sort: Sort? = null,
    val tagIds: List<String> = emptyList(),
    val catalogId: String? = null,
)
