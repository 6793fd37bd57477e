/*
 * One slide of a catalog row; its url, if any, fills the banner shown on tap.
 */
package com.m360.mobile.catalog.ui.model

import com.m360.mobile.media.core.entity.MediaContent

data class SlideUiModel(val title: String, val mediaContent: MediaContent, val url: String?)
