/*
 * Mapper class taking a MediaThumbnailFactory; playerCommonModule registers it through definedBy.
 */
package com.m360.mobile.player.courseelements.ui.attachment

import com.m360.mobile.media.ui.image.MediaThumbnailFactory

class AttachmentUiModelMapper(
    mediaThumbnailFactory: MediaThumbnailFactory,
)
