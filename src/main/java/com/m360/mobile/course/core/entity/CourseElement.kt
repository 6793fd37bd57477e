package com.m360.mobile.course.core.entity

/**
 * An activity of a course (a question, a sheet, a media or a poll).
 */
class CourseElement {
    enum class Type(val raw: String) {
        SHEET("sheet"),
        MEDIA("media"),
        QUESTION("question"),
        POLL("poll"),
    }
}
