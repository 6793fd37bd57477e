package com.m360.mobile.reactions.ui

import com.m360.mobile.media.ui.MediaContentImage

/**
 * A company's own image for a reaction type.
 */
typealias CustomReactionImage = MediaContentImage
