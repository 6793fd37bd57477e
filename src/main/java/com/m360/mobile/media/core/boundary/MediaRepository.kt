/*
 * Uploads a local file as media for a source, reporting percent progress through a suspending
 * callback; returns the server's response or the failure.
 */
package com.m360.mobile.media.core.boundary

import com.m360.mobile.media.data.api.ApiMediaSource
import com.m360.mobile.media.data.api.ApiUploadResponse
import com.m360.mobile.util.Either

interface MediaRepository {
    suspend fun upload(
        name: String,
        filePath: String,
        source: ApiMediaSource,
        progressCallback: suspend (progressPercent: Int) -> Unit,
    ): Either<ApiUploadResponse, Throwable>
}
