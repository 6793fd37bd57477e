/*
 * Mapper built from a media preview mapper, a media thumbnail factory and a media content
 * repository. Many question and correction mappers in the player take it as a dependency.
 */
package com.m360.mobile.player.courseelements.ui.description

import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.media.ui.mediapreview.presenter.MediaPreviewUiModelMapper

class DescriptionAndMediaUiModelMapper(
    mediaPreviewUiModelMapper: MediaPreviewUiModelMapper,
    mediaThumbnailFactory: MediaThumbnailFactory,
    contentRepository: MediaContentRepository,
)
