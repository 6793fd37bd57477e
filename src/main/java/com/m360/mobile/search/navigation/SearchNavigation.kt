/*
 * Navigation requests the search screen emits: open the filters, choose a sort starting from the
 * current one, or open one section's full results. In that last case, count is null when the
 * presenter finds no section of that type.
 */
package com.m360.mobile.search.navigation

import com.m360.mobile.search.core.model.Sort
import com.m360.mobile.search.ui.main.SearchResultSectionType
import com.m360.mobile.util.navigation.Navigation

sealed class SearchNavigation : Navigation() {
    data object Filters : SearchNavigation()

    data class SortChoice(val sort: Sort) : SearchNavigation()

    /** All results of one section, in the detail screen. */
    data class Section(
        val type: SearchResultSectionType,
        val title: String,
        val query: String,
        val sort: Sort,
        val count: Int?,
        val groupId: String?,
    ) : SearchNavigation()
}
