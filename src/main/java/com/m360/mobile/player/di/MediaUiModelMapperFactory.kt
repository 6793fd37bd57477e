/*
 * Builds a MediaUiModelMapper from a media preview mapper and a thumbnail factory, both resolved
 * from the Koin scope, while the injection parameters are ignored.
 */
package com.m360.mobile.player.di

import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.media.ui.mediapreview.presenter.MediaPreviewUiModelMapper
import com.m360.mobile.player.courseelements.ui.media.presenter.MediaUiModelMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MediaUiModelMapperFactory: Function2<Scope, ParametersHolder, Any> {
    /**
     * Both dependencies come from the caller's scope, so their lifetime follows that scope's
     * bindings.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = MediaUiModelMapper(
        mediaPreviewUiModelMapper = scope.get<MediaPreviewUiModelMapper>(),
        mediaThumbnailFactory = scope.get<MediaThumbnailFactory>()
    )
}
