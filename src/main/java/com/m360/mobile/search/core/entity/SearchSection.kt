package com.m360.mobile.search.core.entity

import com.m360.mobile.search.ui.main.SearchResultSectionType
import kotlinx.serialization.Serializable

/**
 * One section of a search's results: its total count and the page asked for.
 */
@Serializable
data class SearchSection(
    val type: SearchResultSectionType,
    val count: Int,
    val items: List<SearchItem>,
)

/**
 * A training (type COURSE, PATH or PROGRAM) or a course element (with its course and element type).
 */
@Serializable
data class SearchItem(
    val id: String,
    val name: String,
    val type: String,
    val courseId: String? = null,
)

@Serializable
data class SearchTag(val id: String, val name: String)
