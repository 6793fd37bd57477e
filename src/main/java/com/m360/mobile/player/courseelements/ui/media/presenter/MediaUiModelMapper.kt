/*
 * Mapper built from a media preview mapper and a MediaThumbnailFactory. It does not use
 * DescriptionAndMediaUiModelMapper.
 */
package com.m360.mobile.player.courseelements.ui.media.presenter

import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.media.ui.mediapreview.presenter.MediaPreviewUiModelMapper

class MediaUiModelMapper(
    mediaPreviewUiModelMapper: MediaPreviewUiModelMapper,
    mediaThumbnailFactory: MediaThumbnailFactory,
)
