/*
 * Gives device locations of a course's files, as a directory uri or path and a zip file, and of
 * the player's files.
 */
package com.m360.mobile.media.data

interface FilePathProvider {
    fun getCourseDirectoryUri(courseId: String): String

    fun getCourseDirectoryPath(courseId: String): String

    fun getCourseZipFilePath(courseId: String): String

    fun getPlayerHomeWebPageUri(): String

    fun getPlayerConfigurationFilePath(): String

    fun getPlayerDirectoryPath(): String

    fun getPlayerZipFilePath(): String
}
