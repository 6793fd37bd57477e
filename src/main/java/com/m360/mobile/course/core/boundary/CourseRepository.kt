package com.m360.mobile.course.core.boundary

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.player.course.core.entity.CourseToPlay
import com.m360.mobile.util.Either

interface CourseRepository {
    suspend fun getCourse(id: String): Either<Course, Throwable>

    /** The course with its ordered elements and settings; throws when the server can't answer. */
    suspend fun getCourseToPlay(courseId: String): CourseToPlay

    /** The course's name in each language it exists in; throws when the server can't answer. */
    suspend fun getNames(courseId: String): Map<String, String>

    /** The learner's relevance reaction to the course (a reaction type name), or null. */
    suspend fun getReaction(courseId: String): String?

    suspend fun setReaction(courseId: String, type: String?)
}
