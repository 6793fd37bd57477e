package com.m360.mobile.media.data

import android.content.Context
import android.net.Uri

import java.io.File

internal class AndroidFilePathProvider(
    private val context: Context,
) : FilePathProvider {

    // region courses

    override fun getCourseDirectoryUri(courseId: String): String {
        return Uri.fromFile(File(getCoursesDirectory(), courseId)).toString()
    }

    override fun getCourseDirectoryPath(courseId: String): String {
        return File(getCoursesDirectory(), courseId).path
    }

    override fun getCourseZipFilePath(courseId: String): String {
        // The archive sits beside the course directory, for example courses/abc.zip next to
        // courses/abc.
        return File(getCoursesDirectory(), "$courseId.zip").path
    }

    private fun getCoursesDirectory(): File {
        val relativePath = "rustici${File.separator}courses"
        // getExternalFilesDir returns null when shared storage is unavailable, which triggers the
        // internal fallback.
        return context.getExternalFilesDir(relativePath)
            ?: context.createDirectory(relativePath)
    }

    // endregion

    // region player

    override fun getPlayerHomeWebPageUri(): String {
        return Uri.fromFile(File(getPlayerDirectory(), "modern.html")).toString()
    }

    override fun getPlayerConfigurationFilePath(): String {
        return File(getPlayerDirectory(), "configuration.js").path
    }

    override fun getPlayerDirectoryPath(): String {
        return getPlayerDirectory().path
    }

    private fun getPlayerDirectory(): File {
        val relativePath = "rustici${File.separator}player"
        return context.getExternalFilesDir(relativePath)
            ?: context.createDirectory(relativePath)
    }

    /**
     * The player archive lives in the parent rustici directory, not inside the player directory it
     * unpacks to.
     */
    override fun getPlayerZipFilePath(): String {
        return File(getRusticiDirectory(), "player.zip").path
    }

    private fun getRusticiDirectory(): File {
        val relativePath = "rustici"
        return context.getExternalFilesDir(relativePath)
            ?: context.createDirectory(relativePath)
    }

    // endregion

    private fun Context.createDirectory(relativePath: String): File {
        // Builds filesDir plus relativePath by string concatenation and creates any missing
        // directories before returning it.
        return File(this.filesDir.absolutePath + File.separator + relativePath).apply {
            if (!exists()) mkdirs()
        }
    }
}
