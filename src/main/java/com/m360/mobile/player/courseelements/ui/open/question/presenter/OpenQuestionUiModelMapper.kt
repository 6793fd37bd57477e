/*
 * Question mapper built on the shared DescriptionAndMediaUiModelMapper, AttachmentUiModelMapper
 * and a UserImageFactory. It is the only mapper here that pairs attachments with user images.
 */
package com.m360.mobile.player.courseelements.ui.open.question.presenter

import com.m360.mobile.player.courseelements.ui.attachment.AttachmentUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper
import com.m360.mobile.user.ui.image.UserImageFactory

class OpenQuestionUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
    attachmentUiModelMapper: AttachmentUiModelMapper,
    userImageFactory: UserImageFactory,
)
