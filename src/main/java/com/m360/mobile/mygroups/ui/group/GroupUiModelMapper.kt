/*
 * Builds the group screen's content from a successful group load and an already-built feed, which
 * map wraps together in GroupUiModel.Content. mapGroup copies the id and name, asks the helper for
 * the group image (from group and company ids), the member-count text and member images
 * (amountToTake 3), and maps the message to rich text.
 */
package com.m360.mobile.mygroups.ui.group

import com.m360.mobile.feed.ui.model.FeedUiModel
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.mygroups.core.interactor.LoadGroupInteractor
import com.m360.mobile.mygroups.ui.group.model.GroupUiModel
import com.m360.mobile.mygroups.ui.group.model.UiGroup
import com.m360.mobile.richtext.RichTextUiModelMapper
import com.m360.mobile.util.getRaws

class GroupUiModelMapper(
    private val helper: GroupUiModelMapperHelper,
    private val richTextUiModelMapper: RichTextUiModelMapper
) {

    fun map(groupResponse: LoadGroupInteractor.Response.Success, feed: FeedUiModel): GroupUiModel {
        val group = mapGroup(groupResponse.group, groupResponse.hideWelcomeMessage)
        return GroupUiModel.Content(group = group, feed = feed)
    }

    /**
     * The count text uses allUserIds.size, and the same ids feed the images.
     */
    fun mapGroup(group: Group, hideWelcomeMessage: Boolean) = UiGroup(
        groupId = group.id.raw,
        groupImage = helper.getGroupImage(
            groupId = group.id.raw,
            companyId = group.companyId.raw
        ),
        groupName = group.name,
        userCountText = helper.getGroupUsersCountText(group.allUserIds.size),
        someUserImages = helper.getSomeUsersImages(
            userIds = group.allUserIds.getRaws(),
            amountToTake = 3
        ),
        welcomeMessage = if (hideWelcomeMessage) {
            // The hide flag is checked first, so it wins even when a message exists.
            null
        } else {
            // A group with no message also gives null, so the UI sees it the same as hidden.
            group.message?.let {
                richTextUiModelMapper.map(it)
            }
        }
    )
}
