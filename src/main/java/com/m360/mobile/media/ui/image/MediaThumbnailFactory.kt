/*
 * Returns a thumbnail Image for a media, or null.
 */
package com.m360.mobile.media.ui.image

import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.ui.Image

interface MediaThumbnailFactory {
    fun getThumbnail(media: Media): Image?
}
