package com.m360.mobile.feed.ui.model.component

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.reactions.core.entity.Reactions
import com.m360.mobile.reactions.ui.CustomReactionImage
import com.m360.mobile.util.Id

/** The course element a post comments on. */
data class CourseElementPreviewUiModel(
    val elementId: Id<CourseElement>,
    val elementType: CourseElement.Type,
    val courseId: Id<Course>,
    val programId: String?,
    val iconData: Int,
    val name: String?,
    val authorName: String?,
    val reactionsCount: String?,
    val reactionTypes: Map<Reactions.Type, CustomReactionImage?>,
)
