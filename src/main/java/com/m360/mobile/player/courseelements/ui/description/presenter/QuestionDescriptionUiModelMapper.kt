/*
 * Mapper built on the shared DescriptionAndMediaUiModelMapper plus a MediaThumbnailFactory.
 * QuestionDescriptionPresenter receives it as its uiModelMapper.
 */
package com.m360.mobile.player.courseelements.ui.description.presenter

import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class QuestionDescriptionUiModelMapper(
    descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
    mediaThumbnailFactory: MediaThumbnailFactory,
)
