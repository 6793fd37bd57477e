/*
 * Mapper built from a UserImageFactory and a CustomReactionImageFactory; registered in
 * playerCommonModule.
 */
package com.m360.mobile.player.reactions.bar.ui.presenter

import com.m360.mobile.reactions.ui.CustomReactionImageFactory
import com.m360.mobile.user.ui.image.UserImageFactory

class PlayerReactionUiModelMapper(
    userImageFactory: UserImageFactory,
    customReactionImageFactory: CustomReactionImageFactory,
)
