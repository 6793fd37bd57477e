package com.m360.mobile.media.data

/**
 * Media files kept on the device.
 */
interface LocalMediaContentSource {
    fun getCourseDirectoryPath(courseId: String): String

    fun deleteCourseFiles(courseId: String)
}
