/*
 * Holds the display-ready group data filled by GroupUiModelMapper.mapGroup; welcomeMessage is null
 * when hidden or absent.
 */
package com.m360.mobile.mygroups.ui.group.model

import com.m360.mobile.richtext.RichText
import com.m360.mobile.util.ui.Image

data class UiGroup(
    val groupId: String,
    val groupImage: Image,
    val groupName: String,
    val userCountText: String,
    val someUserImages: List<Image>,
    val welcomeMessage: RichText?,
)
