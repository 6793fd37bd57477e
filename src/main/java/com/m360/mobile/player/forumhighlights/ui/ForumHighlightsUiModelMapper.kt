/*
 * Mapper built from a UserImageFactory and a TimeToTextMapper; registered in playerCommonModule.
 */
package com.m360.mobile.player.forumhighlights.ui

import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.TimeToTextMapper

class ForumHighlightsUiModelMapper(
    userImageFactory: UserImageFactory,
    timeToTextMapper: TimeToTextMapper,
)
