/*
 * The post whose action sheet is open, and whether the feed showed it pinned.
 */
package com.m360.mobile.feed.ui.model

import com.m360.mobile.feed.core.entity.Post

data class PostActionsUiModel(val post: Post, val isPinned: Boolean = false)
