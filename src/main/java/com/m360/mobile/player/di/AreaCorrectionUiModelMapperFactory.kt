/*
 * Each invoke builds a new AreaCorrectionUiModelMapper from three collaborators resolved in the
 * Koin scope it receives. The class has the Scope-and-ParametersHolder-to-value shape that Koin
 * uses for definitions.
 */
package com.m360.mobile.player.di

import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.player.courseelements.core.interactor.QuestionChecker
import com.m360.mobile.player.courseelements.ui.area.correction.presenter.AreaCorrectionUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AreaCorrectionUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The expression body gives this override the concrete mapper type. Each scope.get throws if
     * Koin has no definition for that type, so all three must be reachable from the calling scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = AreaCorrectionUiModelMapper(
        descriptionAndMediaUiModelMapper = scope.get<DescriptionAndMediaUiModelMapper>(),
        questionChecker = scope.get<QuestionChecker>(),
        contentRepository = scope.get<MediaContentRepository>(),
    )
}
