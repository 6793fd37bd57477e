/*
 * Serves courses from CourseApi and maps its JSON models into domain types. getCourse wraps any
 * failure in Failure, while getCourseToPlay, getNames and the reaction calls let exceptions from
 * the API propagate.
 */
package com.m360.mobile.course.data

import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.course.data.api.ApiCourse
import com.m360.mobile.course.data.api.CourseApi
import com.m360.mobile.player.course.core.entity.CourseToPlay
import com.m360.mobile.training.core.entity.TrainingDuration
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.toId

class ApiCourseRepository(private val courseApi: CourseApi) : CourseRepository {
    @Suppress("TooGenericExceptionCaught")
    override suspend fun getCourse(id: String): Either<Course, Throwable> = try {
        // Any exception, including the one a non-success status raises, becomes Failure(e).
        Success(courseApi.getCourse(id).toCourse())
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun getCourseToPlay(courseId: String): CourseToPlay {
        val course = courseApi.getCourse(courseId)
        // Elements keep the server's order. An element type that matches no CourseElement.Type raw
        // value makes first throw NoSuchElementException, which fails the whole call.
        return CourseToPlay(
            course = course.toCourse(),
            elements = course.elements.map { element ->
                CourseElement(
                    id = element.id.toId(),
                    type = CourseElement.Type.entries.first { it.raw == element.type },
                    title = element.title,
                    content = element.content,
                )
            },
            isSocialActionsEnabled = course.isSocialActionsEnabled,
            mediaIds = course.mediaIds,
        )
    }

    /**
     * Duration arrives in minutes, so 45 becomes TrainingDuration(45, MINUTE); externalContent is
     * always null from this source.
     */
    private fun ApiCourse.toCourse() = Course(
        id.toId(),
        name,
        externalContent = null,
        duration = duration?.let { TrainingDuration(it, TrainingDuration.Unit.MINUTE) },
        authorId = author?.toId(),
    )

    /**
     * For duplicate languages the last name wins: [(en, A), (en, B)] gives {en=B}.
     */
    override suspend fun getNames(courseId: String) =
        courseApi.getTranslations(courseId).associate { it.language to it.name }

    override suspend fun getReaction(courseId: String): String? = courseApi.getReaction(courseId).type

    override suspend fun setReaction(courseId: String, type: String?) = courseApi.setReaction(courseId, type)
}
