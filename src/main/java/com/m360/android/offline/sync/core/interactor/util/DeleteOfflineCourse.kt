/*
 * Removes a course's offline copy: first its downloaded media, then its saved course to play. Only
 * those two repositories are stored as properties; the other constructor parameters are taken and
 * dropped. delete is not suspend, so ProgramDownloader and the course interactor call it inline.
 */
package com.m360.android.offline.sync.core.interactor.util

import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.sharedmode.core.boundary.SharedModeRepository

class DeleteOfflineCourse(
    sharedModeRepository: SharedModeRepository,
    private val offlineContentRepository: OfflineContentRepository,
    attemptRepository: AttemptRepository,
    private val mediaContentRepository: MediaContentRepository,
    deleteOfflineElement: DeleteOfflineElement,
    rusticiCourseContentDeleter: RusticiCourseContentDeleter,
) {
    fun delete(courseId: String) {
        // Media are removed before the course record, so if this call throws, the saved course
        // stays in place.
        mediaContentRepository.deleteCourseMedia(courseId)
        offlineContentRepository.deleteCourseToPlay(courseId)
    }
}
