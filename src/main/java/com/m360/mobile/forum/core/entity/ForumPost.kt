/*
 * Defines a serialized forum comment, whose id is read from the _id key. Also maps each of the
 * four course element types to its post collection.
 */
package com.m360.mobile.forum.core.entity

import com.m360.mobile.course.core.entity.CourseElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A comment in the forum of a course element. */
@Serializable
data class ForumPost(
    @SerialName("_id") val id: String,
    val authorName: String,
    val content: String,
    val attachmentName: String? = null,
)

/**
 * The when is exhaustive over the element types, so adding a new type fails compilation here until
 * it is mapped.
 */
fun CourseElement.Type.toPostCollectionType(): PostCollectionType = when (this) {
    CourseElement.Type.SHEET -> PostCollectionType.Sheets
    CourseElement.Type.MEDIA -> PostCollectionType.Medias
    CourseElement.Type.QUESTION -> PostCollectionType.Questions
    CourseElement.Type.POLL -> PostCollectionType.Polls
}
