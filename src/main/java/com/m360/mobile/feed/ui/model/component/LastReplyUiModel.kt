package com.m360.mobile.feed.ui.model.component

import com.m360.mobile.feed.ui.presenter.mapper.component.LikeToggleData
import com.m360.mobile.util.ui.Image

/** The latest reply shown under a post. */
data class LastReplyUiModel(
    val memberAvatar: Image,
    val memberName: String?,
    val content: String,
    val contentAttachment: Image?,
    val likeData: LikeToggleData,
    val commentAge: String,
)
