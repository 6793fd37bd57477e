/*
 * Finds a course's media directory through the path provider and deletes that directory together
 * with everything inside it.
 */
package com.m360.mobile.media.data

import android.content.Context
import java.io.File

class AndroidLocalMediaContentSource(
    context: Context,
    private val filePathProvider: FilePathProvider,
) : LocalMediaContentSource {
    override fun getCourseDirectoryPath(courseId: String) = filePathProvider.getCourseDirectoryPath(courseId)

    override fun deleteCourseFiles(courseId: String) {
        File(getCourseDirectoryPath(courseId)).deleteRecursively()
    }
}
