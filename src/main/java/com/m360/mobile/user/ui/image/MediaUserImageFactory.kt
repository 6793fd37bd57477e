package com.m360.mobile.user.ui.image

import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

/**
 * A user's portrait: the server's image of the user (no copy on the device).
 */
class MediaUserImageFactory : UserImageFactory {
    override fun getPortrait(userId: Id<User>): UserPortrait =
        MediaContentImage(MediaContent(userId, MediaContent.Remote("users/${userId.raw}/picture"), MediaContent.Local("", false)))
}
