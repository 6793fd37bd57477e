/*
 * Keeps each course, as the player plays it, in a JSON file named after the course directory path.
 * Save, read and delete all build the path with the same private helper, so a course saved under
 * an id is read and deleted under that same id.
 */
package com.m360.mobile.offline.data

import com.m360.mobile.media.data.FilePathProvider
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.player.course.core.entity.CourseToPlay
import kotlinx.serialization.json.Json
import java.io.File

/**
 * Each downloaded course is kept as JSON beside its media directory.
 */
class OfflineContentRepositoryImpl(private val filePathProvider: FilePathProvider) : OfflineContentRepository {
    override fun saveCourseToPlay(course: CourseToPlay) =
        file(course.course.id.raw).writeText(Json.encodeToString(CourseToPlay.serializer(), course))

    /**
     * A missing file gives null; a read or parse failure still throws from readText or
     * decodeFromString.
     */
    override fun getCourseToPlay(courseId: String): CourseToPlay? =
        file(courseId).takeIf { it.exists() }?.let { Json.decodeFromString(CourseToPlay.serializer(), it.readText()) }

    override fun deleteCourseToPlay(courseId: String) {
        file(courseId).delete()
    }

    /**
     * Appends .json to the course directory path, e.g. a directory path ending in abc gives a file
     * ending in abc.json.
     */
    private fun file(courseId: String) = File("${filePathProvider.getCourseDirectoryPath(courseId)}.json")
}
