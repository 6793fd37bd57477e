package com.m360.mobile.search.core.model

/**
 * What a search is narrowed to besides its query: a group, a catalog and tags.
 */
data class SearchFilters(
    val groupId: String? = null,
    val catalogId: String? = null,
    val tagIds: List<String> = emptyList(),
)
