package com.m360.mobile.path.ui.image

import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id

interface PathImageFactory {
    fun getImage(pathId: Id<Path>, libraryImage: String? = null): MediaContentImage
}
