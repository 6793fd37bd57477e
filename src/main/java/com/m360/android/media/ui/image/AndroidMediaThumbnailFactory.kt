/*
 * Implements MediaThumbnailFactory for Android; getThumbnail returns null for every media, so
 * callers get no thumbnail.
 */
package com.m360.android.media.ui.image

import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.util.ui.Image

class AndroidMediaThumbnailFactory(mediaContentRepository: MediaContentRepository) : MediaThumbnailFactory {

    override fun getThumbnail(media: Media): Image? = null
}
