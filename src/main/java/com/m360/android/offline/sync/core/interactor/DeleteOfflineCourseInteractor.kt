package com.m360.android.offline.sync.core.interactor

import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse

/**
 * Deletes what was downloaded of a course.
 */
class DeleteOfflineCourseInteractor(private val deleteOfflineCourse: DeleteOfflineCourse) {
    fun execute(courseId: String) = deleteOfflineCourse.delete(courseId)
}
