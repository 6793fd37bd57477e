/*
 * Declares a class whose constructor takes a course element repository, an offline content
 * repository, an attempt template downloader and a media repository. It keeps none of them and has
 * no body.
 */
package com.m360.android.offline.sync.core.interactor.util

import com.m360.android.offline.download.downloaders.ScormAttemptTemplateDownloader
import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository

class DeleteOfflineElement(
    courseElementRepository: CourseElementRepository,
    offlineContentRepository: OfflineContentRepository,
    scormAttemptTemplateDownloader: ScormAttemptTemplateDownloader,
    mediaContentRepository: MediaContentRepository,
)
