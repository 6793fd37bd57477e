package com.m360.mobile.path.ui.image

import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id

interface PathImageFactory {
    fun getImage(pathId: Id<Path>, libraryImage: String? = null): MediaContentImage

    fun getLibraryImage(id: String): MediaContentImage
}

/**
 * A path's image is its library image when it has one, else the path's own; both are media the server serves by id.
 */
class MediaPathImageFactory : PathImageFactory {
    override fun getImage(pathId: Id<Path>, libraryImage: String?): MediaContentImage =
        libraryImage?.let(::getLibraryImage) ?: image(pathId, "paths/${pathId.raw}/image")

    override fun getLibraryImage(id: String): MediaContentImage = image(Id<Path>(id), "library/images/$id")

    private fun image(id: Id<*>, url: String) =
        MediaContentImage(MediaContent(entityId = id, online = MediaContent.Remote(url), local = MediaContent.Local("", false)))
}
