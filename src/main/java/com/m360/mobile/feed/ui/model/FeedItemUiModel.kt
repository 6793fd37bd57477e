/*
 * Every feed entry exposes an id, which is used to find it for updates.
 */
package com.m360.mobile.feed.ui.model

interface FeedItemUiModel {
    val id: String
}
