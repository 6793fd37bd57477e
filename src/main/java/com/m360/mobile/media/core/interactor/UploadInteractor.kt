/*
 * Adapts MediaRepository uploads to plain strings: the type and id become an ApiMediaSource,
 * progress passes through unchanged, and a successful response is narrowed to its id.
 */
package com.m360.mobile.media.core.interactor

import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.data.api.ApiMediaSource
import com.m360.mobile.util.Either

/** Uploads a file for a target; the result is the new media's id. */
class UploadInteractor(private val mediaRepository: MediaRepository) {

    /**
     * A response with id m1 gives Either.First(m1); a failure comes back as the same
     * Either.Second.
     */
    suspend fun upload(
        name: String,
        filePath: String,
        sourceType: String,
        sourceId: String,
        progressCallback: suspend (progressPercent: Int) -> Unit,
    ): Either<String, Throwable> =
        when (val result = mediaRepository.upload(name, filePath, ApiMediaSource(sourceType, sourceId), progressCallback)) {
            is Either.First -> Either.First(result.value.id)
            is Either.Second -> result
        }
}
