package com.m360.mobile.media.core.boundary

import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

interface MediaContentRepository {
    /** Downloads the media's file into the files of the course, for offline use; [listener] follows the file. */
    suspend fun downloadCourseMedia(
        courseId: String,
        mediaId: Id<Media>,
        listener: MediaContentDownloadListener? = null,
    ): Either<MediaContent, Throwable>

    /** Deletes every file downloaded for the course. */
    fun deleteCourseMedia(courseId: String)
}
