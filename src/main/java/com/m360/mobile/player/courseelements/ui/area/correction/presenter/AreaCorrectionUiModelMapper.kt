/*
 * Declares the area correction mapper, constructed from the description and media mapper, a
 * QuestionChecker and a media content repository, none of which it keeps as a property.
 */
package com.m360.mobile.player.courseelements.ui.area.correction.presenter

import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.player.courseelements.core.interactor.QuestionChecker
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class AreaCorrectionUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
    questionChecker: QuestionChecker,
    contentRepository: MediaContentRepository,
)
