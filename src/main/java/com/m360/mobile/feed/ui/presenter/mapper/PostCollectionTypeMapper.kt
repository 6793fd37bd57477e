package com.m360.mobile.feed.ui.presenter.mapper

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.forum.core.entity.PostCollectionType

/** The course element type a post targets; only called for element targets. */
internal fun PostCollectionType.toCourseElementType(): CourseElement.Type = when (this) {
    PostCollectionType.Sheets -> CourseElement.Type.SHEET
    PostCollectionType.Medias -> CourseElement.Type.MEDIA
    PostCollectionType.Questions -> CourseElement.Type.QUESTION
    else -> CourseElement.Type.POLL
}
