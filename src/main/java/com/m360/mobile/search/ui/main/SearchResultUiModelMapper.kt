/*
 * Turns a SearchItem into a row. With a courseId it becomes a course element row typed by its raw
 * type; otherwise it becomes a training row typed by TrainingType. mapQuickSearch reuses map.
 */
package com.m360.mobile.search.ui.main

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.design.CourseElementUiModel
import com.m360.mobile.design.TrainingId
import com.m360.mobile.design.TrainingType
import com.m360.mobile.search.core.entity.SearchItem
import com.m360.mobile.util.Id
import com.m360.mobile.util.ui.Drawables
import com.m360.mobile.util.ui.Strings

/**
 * Turns the server's search items into rows: course elements with their icon, trainings with their
 * kind as headline.
 */
class SearchResultUiModelMapper {

    fun map(item: SearchItem): SearchResultItemUiModel = if (item.courseId != null) {
        // Throws NoSuchElementException when no CourseElement.Type has this raw value.
        val type = CourseElement.Type.entries.first { it.raw == item.type }
        SearchResultItemUiModel.CourseElementItem(
            element = CourseElementUiModel(
                id = item.id,
                icon = Drawables.getRes("ic_course_element_${type.raw}"),
                title = item.name,
                type = type.raw,
                courseId = item.courseId,
                enabled = true,
            ),
            navigation = SearchResultNavigation.CourseElementNavigation(Id(item.id), Id(item.courseId), type),
        )
    } else {
        // item.type must match a TrainingType name exactly, or valueOf throws; the headline key
        // lowercases it, so COURSE reads search_item_course.
        SearchResultItemUiModel.TrainingItem(
            name = item.name,
            headline = Strings["search_item_${item.type.lowercase()}"],
            navigation = SearchResultNavigation.TrainingNavigation(TrainingId(item.id, TrainingType.valueOf(item.type))),
        )
    }

    /**
     * Throws ClassCastException for an item with a courseId, because map turns that item into a
     * CourseElementItem.
     */
    fun mapQuickSearch(item: SearchItem) = (map(item) as SearchResultItemUiModel.TrainingItem)
        .let { QuickSearchItemUiModel(name = it.name, headline = it.headline, navigation = it.navigation) }
}
