/*
 * Turns a course into the model for its training card.
 */
package com.m360.mobile.course.ui.mapper

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.design.Colors
import com.m360.mobile.design.TrainingId
import com.m360.mobile.design.TrainingType
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

/** A course's training card; the course names no author here, so the card shows none. */
class CourseToTrainingUiModelMapper(private val courseImageFactory: CourseImageFactory) {
    /**
     * Only the id, image and name come from the course. User, duration, progress and external
     * content are always null, and the card is always enabled. Example: course c1 gives
     * TrainingId(c1, COURSE) with the course color.
     */
    fun map(course: Course, authors: Map<Id<User>, User>) = TrainingUiModel(
        id = TrainingId(course.id.raw, TrainingType.COURSE),
        image = courseImageFactory.getImage(course.id),
        color = Colors.course,
        userImage = null,
        userName = null,
        courseName = course.name,
        courseDuration = null,
        progress = null,
        enabled = true,
        externalContent = null,
    )
}
