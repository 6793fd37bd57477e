package com.m360.mobile.user.ui.image

import com.m360.mobile.media.ui.MediaContentImage

/**
 * A user's portrait: the image of their profile media.
 */
typealias UserPortrait = MediaContentImage
