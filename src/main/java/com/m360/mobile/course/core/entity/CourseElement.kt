package com.m360.mobile.course.core.entity

import com.m360.mobile.util.Id
import kotlinx.serialization.Serializable

/**
 * One element of a course (a sheet, a media, a question...), with what it holds as text.
 */
@Serializable
data class CourseElement(
    val id: Id<CourseElement>,
    val type: Type,
    val title: String,
    val content: String,
) {
    enum class Type(val raw: String) { SHEET("sheet"), MEDIA("media"), QUESTION("question"), POLL("poll") }
}
