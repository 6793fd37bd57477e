/*
 * Builds a SheetUiModelMapper from three Koin-resolved dependencies: a description-and-media
 * mapper, a media preview mapper and a media thumbnail factory. The parameters are not used.
 */
package com.m360.mobile.player.di

import com.m360.mobile.media.ui.image.MediaThumbnailFactory
import com.m360.mobile.media.ui.mediapreview.presenter.MediaPreviewUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper
import com.m360.mobile.player.courseelements.ui.sheet.presenter.SheetUiModelMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SheetUiModelMapperFactory() : Function2<Scope, ParametersHolder, Any>  {
    /**
     * The scope's DescriptionAndMediaUiModelMapper is passed to the constructor's parameter named
     * descriptionUiModelMapper.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = SheetUiModelMapper(
        descriptionUiModelMapper = scope.get(DescriptionAndMediaUiModelMapper::class),
        mediaPreviewUiModelMapper = scope.get(MediaPreviewUiModelMapper::class),
        mediaThumbnailFactory = scope.get(MediaThumbnailFactory::class)
    )
}
