/*
 * An interactor class constructed with a media repository and a media content repository; it
 * declares no members.
 */
package com.m360.mobile.media.core.interactor

import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.boundary.MediaRepository

class LoadPdfFileInteractor(
    mediaRepository: MediaRepository,
    contentRepository: MediaContentRepository,
)
