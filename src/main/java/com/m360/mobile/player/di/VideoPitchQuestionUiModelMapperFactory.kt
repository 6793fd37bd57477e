/*
 * Builds a VideoPitchQuestionUiModelMapper from a description-and-media mapper and an attachment
 * mapper, both resolved from the Koin scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.attachment.AttachmentUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper
import com.m360.mobile.player.courseelements.ui.videopitch.question.presenter.VideoPitchQuestionUiModelMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VideoPitchQuestionUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is ignored, so the result depends only on what the scope has bound for
     * these two types.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = VideoPitchQuestionUiModelMapper(
        descriptionAndMediaUiModelMapper = scope.get(DescriptionAndMediaUiModelMapper::class),
        attachmentUiModelMapper = scope.get(AttachmentUiModelMapper::class)
    )
}
