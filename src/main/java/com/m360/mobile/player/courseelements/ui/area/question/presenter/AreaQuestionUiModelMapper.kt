/*
 * Declares the area question mapper, constructed from the description and media mapper and a media
 * content repository, neither kept as a property.
 */
package com.m360.mobile.player.courseelements.ui.area.question.presenter

import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class AreaQuestionUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
    contentRepository: MediaContentRepository,
)
