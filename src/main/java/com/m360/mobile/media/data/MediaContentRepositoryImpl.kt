/*
 * Downloads course media into the course's local directory. It builds the media's server URL, then
 * FileDownloader fetches the file and names it from the media id plus the extension it passes
 * back. Deletion goes straight to the local source.
 */
package com.m360.mobile.media.data

import com.m360.mobile.media.core.boundary.MediaContentDownloadListener
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.data.api.url.MediaContentUrlProvider
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import java.io.File

class MediaContentRepositoryImpl(
    private val mediaContentUrlProvider: MediaContentUrlProvider,
    private val localMediaContentSource: LocalMediaContentSource,
    private val fileDownloader: FileDownloader,
) : MediaContentRepository {

    override suspend fun downloadCourseMedia(
        courseId: String,
        mediaId: Id<Media>,
        listener: MediaContentDownloadListener?,
    ): Either<MediaContent, Throwable> {
        val directory = localMediaContentSource.getCourseDirectoryPath(courseId)
        // A null extension drops the dot: raw id m1 gives m1.pdf for the extension pdf and m1 for
        // null, both inside the course directory.
        return fileDownloader.download(mediaId, MediaContent.Remote(mediaContentUrlProvider.getUrl(mediaId)), listener) { extension ->
            File(directory, listOfNotNull(mediaId.raw, extension).joinToString(".")).path
        }
    }

    override fun deleteCourseMedia(courseId: String) = localMediaContentSource.deleteCourseFiles(courseId)
}
