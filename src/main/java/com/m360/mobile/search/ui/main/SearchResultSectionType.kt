package com.m360.mobile.search.ui.main

import com.m360.mobile.util.ui.Strings

/**
 * The sections a search's results are grouped in, titled by the string `search_section_<name>`.
 */
enum class SearchResultSectionType {
    PROGRAM,
    COURSE,
    PATH,
    COURSE_ELEMENT,
    ;

    val title: String get() = Strings["search_section_${name.lowercase()}"]
}
