package com.m360.mobile.design

import com.m360.mobile.media.ui.MediaContentImage
import com.m360.mobile.user.ui.image.UserPortrait

/**
 * A training card: its image and colour, author, name, duration and progress.
 */
data class TrainingUiModel(
    val id: TrainingId,
    val image: MediaContentImage,
    val color: M360Color,
    val userImage: UserPortrait?,
    val userName: String?,
    val courseName: String?,
    val courseDuration: String?,
    val progress: TrainingProgress?,
    val enabled: Boolean,
    val externalContent: Int?,
)
