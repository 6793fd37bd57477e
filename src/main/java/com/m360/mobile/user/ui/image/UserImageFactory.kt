/*
 * Supplies a user's portrait image from their typed id.
 */
package com.m360.mobile.user.ui.image

import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

interface UserImageFactory {
    fun getPortrait(userId: Id<User>): UserPortrait
}
