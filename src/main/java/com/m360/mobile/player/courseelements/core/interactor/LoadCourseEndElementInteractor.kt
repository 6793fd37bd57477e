/*
 * Reads the end of the learner's attempt at a course from AttemptRepository and wraps it in a
 * Response.
 */
package com.m360.mobile.player.courseelements.core.interactor

import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.player.courseelements.core.entity.CourseEnd

/**
 * Loads the end of the learner's finished attempt of a course.
 */
class LoadCourseEndElementInteractor(private val attemptRepository: AttemptRepository) {
    /**
     * Any exception from the repository becomes Response.Failure, so callers never see it thrown.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(courseId: String): Response = try {
        Response.Success(attemptRepository.getCourseEnd(courseId))
    } catch (e: Exception) {
        Response.Failure(e)
    }

    sealed interface Response {
        data class Success(val courseEnd: CourseEnd) : Response
        data class Failure(val error: Throwable) : Response
    }
}
