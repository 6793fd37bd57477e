/*
 * Builds the header model of a feed post: the author's portrait from their id, their name, and a
 * subtitle joining an optional target line with a long-form age of the post.
 */
package com.m360.mobile.feed.ui.presenter.mapper.component

import com.m360.mobile.user.core.entity.User
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.DurationTextMode
import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.Strings

data class AuthorUiModel(val image: Image, val name: String, val subtitle: String)

/** A post's header: the author's portrait and name, then where and how long ago it was posted. */
class AuthorUiModelMapper(private val userImageFactory: UserImageFactory, private val timeToTextMapper: TimeToTextMapper) {

    /**
     * With targetName null, listOfNotNull leaves only the age text; with a target, the subtitle
     * reads "target line · age". A null author name becomes an empty string.
     */
    fun map(author: User, date: Timestamp, targetName: String?) = AuthorUiModel(
        image = userImageFactory.getPortrait(author.id),
        name = author.name.orEmpty(),
        subtitle = listOfNotNull(
            targetName?.let { Strings.format("feed_post_target", it) },
            timeToTextMapper.getDurationText(date, DurationTextMode.Long),
        ).joinToString(" · "),
    )
}
