package com.m360.mobile.media.data

import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.data.api.url.MediaContentUrlProvider

class MediaContentRepositoryImpl(
    mediaContentUrlProvider: MediaContentUrlProvider,
    localMediaContentSource: LocalMediaContentSource,
    fileDownloader: FileDownloader,
) : MediaContentRepository
