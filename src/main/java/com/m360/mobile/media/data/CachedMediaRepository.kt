/*
 * Uploads through MediaUploadApi, adding a content type worked out from the media name and the
 * current content language.
 */
package com.m360.mobile.media.data

import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.data.api.ApiMediaSource
import com.m360.mobile.media.data.api.MediaApi
import com.m360.mobile.media.data.api.MediaUploadApi
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.network.contentTypeFromFilePath

/**
 * The language is read at each upload rather than at construction, so a change of content language
 * applies to the next upload.
 */
class CachedMediaRepository(
    mediaApi: MediaApi,
    localMediaSource: LocalMediaContentSource,
    private val mediaUploadApi: MediaUploadApi,
    private val localeRepository: LocaleRepository,
) : MediaRepository {

    /** The media type sent is the file's content type family, e.g. "image" or "application". */
    override suspend fun upload(name: String, filePath: String, source: ApiMediaSource, progressCallback: suspend (Int) -> Unit) =
        mediaUploadApi.upload(
            name = name,
            type = name.contentTypeFromFilePath().contentType,
            filePath = filePath,
            source = source,
            lang = localeRepository.getCurrentContentLanguage(),
            progressCallback = progressCallback,
        )
}
