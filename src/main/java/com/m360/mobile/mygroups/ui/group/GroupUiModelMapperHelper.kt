/*
 * Supplies image and text pieces for group UI mapping: a group image that draws nothing, a
 * pluralized member-count string, and a few member portraits.
 */
package com.m360.mobile.mygroups.ui.group

import android.widget.ImageView
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.Id
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.Strings

class GroupUiModelMapperHelper(private val userImageFactory: UserImageFactory) {

    /** A group has no picture of its own here: the view keeps its placeholder. */
    fun getGroupImage(groupId: String, companyId: String): Image = object : Image {
        override fun showInto(imageView: ImageView, listener: Image.Listener) = Unit
    }

    /**
     * count serves both as the plural selector and as the format argument.
     */
    fun getGroupUsersCountText(count: Int): String = Strings.formatQuantity("group_members_count", count, count)

    /**
     * Takes ids in list order; fewer ids give fewer images, e.g. 2 ids with amountToTake 5 give 2
     * portraits.
     */
    fun getSomeUsersImages(userIds: List<String>, amountToTake: Int): List<Image> =
        userIds.take(amountToTake).map { userImageFactory.getPortrait(Id(it)) }
}
