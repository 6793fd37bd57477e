package com.m360.mobile.forum.core.entity

/**
 * What a forum post targets; its raw value names the collection on the server.
 */
enum class PostCollectionType(val raw: String) {
    Medias("medias"),
    Sheets("sheets"),
    Questions("questions"),
    Polls("polls"),
    ProgramSession("programSessions"),
    Courses("courses"),
    Groups("groups"),
}
