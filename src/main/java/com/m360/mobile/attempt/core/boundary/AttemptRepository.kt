package com.m360.mobile.attempt.core.boundary

import com.m360.mobile.attempt.core.entity.Attempt
import com.m360.mobile.player.courseelements.core.entity.CourseEnd
import com.m360.mobile.util.Either

interface AttemptRepository {
    /** The learner's unfinished attempt of the course, or a new one when there is none or [restart]. */
    suspend fun startAttempt(courseId: String, restart: Boolean): Attempt

    /** The learner's attempts of the course, oldest first. */
    suspend fun getAttempts(courseId: String): Either<List<Attempt>, Throwable>

    /** The learner's unfinished attempt of the course kept on the device, or a new one kept there (none, or [restart]). */
    suspend fun startOfflineAttempt(courseId: String, restart: Boolean): Attempt

    /** The result of the learner's last finished attempt of the course; the device's when the server can't answer. */
    suspend fun getCourseEnd(courseId: String): CourseEnd

    /** Stores an attempt closed offline, to be uploaded later. */
    fun saveOfflineAttempt(attempt: Attempt)

    /** Sends every finished attempt not uploaded yet to the server and marks it uploaded. */
    suspend fun uploadOfflineAttempts()
}
