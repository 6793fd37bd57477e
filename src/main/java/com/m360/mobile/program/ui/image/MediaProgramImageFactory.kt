package com.m360.mobile.program.ui.image

import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.util.Id

/**
 * A program's image: the server's image of the program (no copy on the device).
 */
class MediaProgramImageFactory : ProgramImageFactory {
    override fun getSessionImage(sessionId: String): MediaContentImage =
        MediaContentImage(MediaContent(Id<Any>(sessionId), MediaContent.Remote("programs/$sessionId/image"), MediaContent.Local("", false)))

    override fun getTemplateImage(id: String, companyId: String): MediaContentImage =
        MediaContentImage(MediaContent(Id<Any>(id), MediaContent.Remote("companies/$companyId/templates/$id/image"), MediaContent.Local("", false)))
}
