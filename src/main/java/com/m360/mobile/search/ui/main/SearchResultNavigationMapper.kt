/*
 * Turns a picked result's navigation into its module's destination screen: trainings by their
 * kind, course elements to their element, and sections to null so the caller handles them.
 */
package com.m360.mobile.search.ui.main

import com.m360.mobile.course.navigation.CourseNavigation
import com.m360.mobile.design.TrainingType
import com.m360.mobile.path.navigation.PathNavigation
import com.m360.mobile.player.navigation.CourseElementNavigation
import com.m360.mobile.program.navigation.ProgramNavigation
import com.m360.mobile.util.navigation.Navigation

/**
 * The screen a picked result opens, by its kind (sections are opened by the presenters).
 */
internal fun SearchResultNavigation.toNavigation(): Navigation? = when (this) {
    is SearchResultNavigation.TrainingNavigation -> when (trainingId.type) {
        // Each TrainingType entry needs a branch here, or this when stops compiling as exhaustive.
        TrainingType.PROGRAM -> ProgramNavigation(trainingId.id)
        TrainingType.COURSE -> CourseNavigation(trainingId.id)
        TrainingType.PATH -> PathNavigation(trainingId.id)
    }
    is SearchResultNavigation.CourseElementNavigation -> CourseElementNavigation(elementId, courseId, type)
    is SearchResultNavigation.SectionNavigation -> null
}
