/*
 * Both download and delete fetch the program, keep the course ids of the modules that have one,
 * and handle those courses in order before setting the program's downloaded flag. The flag changes
 * only after every course succeeded, so a failure partway leaves the earlier courses handled and
 * the flag as it was.
 */
package com.m360.android.offline.download.downloaders

import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.mobile.sharedmode.core.boundary.ProgramOfflineRepository

/**
 * Downloads or deletes the courses of a program's modules, and records the program as downloaded or not.
 */
class ProgramDownloader(
    private val programRepository: ProgramRepository,
    private val courseDownloader: CourseDownloader,
    private val deleteOfflineCourse: DeleteOfflineCourse,
    private val programOfflineRepository: ProgramOfflineRepository,
) {
    suspend fun download(programId: String) {
        // Courses download one after another, so an exception from any course stops the rest.
        getCourseIds(programId).forEach { courseDownloader.download(it) }
        programOfflineRepository.setDownloaded(programId, true)
    }

    suspend fun delete(programId: String) {
        // Deletion is not suspend and runs per course; an exception stops the loop before the flag
        // is cleared.
        getCourseIds(programId).forEach { deleteOfflineCourse.delete(it) }
        programOfflineRepository.setDownloaded(programId, false)
    }

    /**
     * mapNotNull skips modules without a course id, and each call fetches the program from the
     * repository again.
     */
    private suspend fun getCourseIds(programId: String) =
        programRepository.getProgram(programId).modules.mapNotNull { it.courseId }
}
