/*
 * Mapper combining the shared DescriptionAndMediaUiModelMapper with a media preview mapper and a
 * MediaThumbnailFactory. SheetPresenter receives it as its uiModelMapper.
 */
package com.m360.mobile.player.courseelements.ui.sheet.presenter

import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.media.ui.mediapreview.presenter.MediaPreviewUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper

class SheetUiModelMapper(
    descriptionUiModelMapper: DescriptionAndMediaUiModelMapper,
    mediaPreviewUiModelMapper: MediaPreviewUiModelMapper,
    mediaThumbnailFactory: MediaThumbnailFactory,
)
