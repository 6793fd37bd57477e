/*
 * The text of the banner shown after a post action.
 */
package com.m360.mobile.feed.ui.model

data class FeedBannerUiModel(val message: String)
