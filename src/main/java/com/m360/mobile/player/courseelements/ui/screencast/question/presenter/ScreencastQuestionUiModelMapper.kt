/*
 * Question mapper built on the shared DescriptionAndMediaUiModelMapper and
 * AttachmentUiModelMapper. ScreencastQuestionPresenter receives it as its uiModelMapper.
 */
package com.m360.mobile.player.courseelements.ui.screencast.question.presenter

import com.m360.mobile.player.courseelements.ui.attachment.AttachmentUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class ScreencastQuestionUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
    attachmentUiModelMapper: AttachmentUiModelMapper,
)
