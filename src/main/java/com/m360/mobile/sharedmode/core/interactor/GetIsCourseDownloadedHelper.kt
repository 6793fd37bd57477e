/*
 * A course counts as downloaded exactly when the offline content repository returns a copy to play
 * for its id.
 */
package com.m360.mobile.sharedmode.core.interactor

import com.m360.mobile.offline.core.boundary.OfflineContentRepository

class GetIsCourseDownloadedHelper(private val offlineContentRepository: OfflineContentRepository) {
    fun isCourseDownloaded(courseId: String) = offlineContentRepository.getCourseToPlay(courseId) != null
}
