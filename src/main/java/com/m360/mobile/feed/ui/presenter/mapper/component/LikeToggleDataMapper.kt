/*
 * Maps a post's likes into the toggle's state and plural count text. The count both picks the
 * plural form and fills its placeholder.
 */
package com.m360.mobile.feed.ui.presenter.mapper.component

import com.m360.mobile.feed.core.entity.fat.PostFatFeedItem
import com.m360.mobile.util.ui.Strings

data class LikeToggleData(val isLiked: Boolean, val countText: String)

class LikeToggleDataMapper {
    fun map(likes: PostFatFeedItem.Likes) = LikeToggleData(
        isLiked = likes.isLiked,
        countText = Strings.formatQuantity("feed_likes", likes.count, likes.count),
    )
}
