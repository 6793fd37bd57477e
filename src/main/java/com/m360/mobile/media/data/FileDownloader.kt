/*
 * Downloads a remote media file for an entity, reporting to an optional listener; filePathProvider
 * maps a possibly null file extension to the local destination path.
 */
package com.m360.mobile.media.data

import com.m360.mobile.media.core.boundary.MediaContentDownloadListener
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

interface FileDownloader {
    suspend fun download(
        entityId: Id<*>,
        online: MediaContent.Remote,
        listener: MediaContentDownloadListener?,
        filePathProvider: (String?) -> String,
    ): Either<MediaContent, Throwable>
}
