package com.m360.mobile.search.ui.main

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.design.TrainingId
import com.m360.mobile.util.Id

/**
 * Where a picked search result leads: a training, a course element, or all results of a section.
 */
sealed class SearchResultNavigation {
    data class TrainingNavigation(val trainingId: TrainingId) : SearchResultNavigation()

    data class CourseElementNavigation(
        val elementId: Id<CourseElement>,
        val courseId: Id<Course>,
        val type: CourseElement.Type,
    ) : SearchResultNavigation()

    data class SectionNavigation(val type: SearchResultSectionType) : SearchResultNavigation()
}
