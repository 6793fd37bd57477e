/*
 * Correction mapper built on the shared DescriptionAndMediaUiModelMapper and
 * AttachmentUiModelMapper; playerCommonModule registers it through definedBy.
 */
package com.m360.mobile.player.courseelements.ui.open.correction

import com.m360.mobile.player.courseelements.ui.attachment.AttachmentUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class OpenEndedCorrectionUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
    attachmentUiModelMapper: AttachmentUiModelMapper,
)
