package com.m360.mobile.media.data

import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.data.api.MediaApi
import com.m360.mobile.media.data.api.MediaUploadApi
import com.m360.mobile.util.LocaleRepository

class CachedMediaRepository(
    mediaApi: MediaApi,
    localMediaSource: LocalMediaContentSource,
    mediaUploadApi: MediaUploadApi,
    localeRepository: LocaleRepository,
) : MediaRepository
