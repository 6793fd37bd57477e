/*
 * Downloads a course through the download center and reports true on success, or false when the
 * download throws any Exception, so the cause does not reach the caller.
 */
package com.m360.android.offline.download.core

import com.m360.android.offline.download.AndroidDownloadCenter

/**
 * Downloads a course for offline use.
 */
class CourseDownloadInteractor(private val androidDownloadCenter: AndroidDownloadCenter) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(courseId: String): Boolean = try {
        androidDownloadCenter.downloadCourse(courseId)
        true
    } catch (e: Exception) {
        false
    }
}
