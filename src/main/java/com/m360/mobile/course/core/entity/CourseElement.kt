package com.m360.mobile.course.core.entity

import com.m360.mobile.util.Id

/**
 * An element of a course (branch player writes this class; this copy has its claimed shape).
 */
data class CourseElement(val id: Id<CourseElement>, val type: Type, val title: String, val content: String) {
    enum class Type(val raw: String) { SHEET("sheet"), MEDIA("media"), QUESTION("question"), POLL("poll") }
}
