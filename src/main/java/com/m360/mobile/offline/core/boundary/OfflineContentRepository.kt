package com.m360.mobile.offline.core.boundary

import com.m360.mobile.player.course.core.entity.CourseToPlay

interface OfflineContentRepository {
    /** Keeps the course, as the player plays it, on the device. */
    fun saveCourseToPlay(course: CourseToPlay)

    /** The course kept on the device, or null when it isn't downloaded. */
    fun getCourseToPlay(courseId: String): CourseToPlay?

    fun deleteCourseToPlay(courseId: String)
}
