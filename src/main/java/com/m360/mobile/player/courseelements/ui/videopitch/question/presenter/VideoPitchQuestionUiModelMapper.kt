/*
 * Question mapper built on the shared DescriptionAndMediaUiModelMapper and
 * AttachmentUiModelMapper; playerCommonModule registers it through definedBy.
 */
package com.m360.mobile.player.courseelements.ui.videopitch.question.presenter

import com.m360.mobile.player.courseelements.ui.attachment.AttachmentUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class VideoPitchQuestionUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
    attachmentUiModelMapper: AttachmentUiModelMapper,
)
