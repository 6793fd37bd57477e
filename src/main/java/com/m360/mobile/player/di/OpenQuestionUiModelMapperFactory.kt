/*
 * Builds an OpenQuestionUiModelMapper from three scope-resolved collaborators: a
 * description-and-media mapper, an attachment mapper and a user image factory. The injection
 * parameters are never read.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.attachment.AttachmentUiModelMapper
import com.m360.mobile.player.courseelements.ui.description.DescriptionAndMediaUiModelMapper
import com.m360.mobile.player.courseelements.ui.open.question.presenter.OpenQuestionUiModelMapper
import com.m360.mobile.user.ui.image.UserImageFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OpenQuestionUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The three lookups run in the order written, and a missing binding for any of them fails
     * creation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = OpenQuestionUiModelMapper(
        descriptionAndMediaUiModelMapper = scope.get(DescriptionAndMediaUiModelMapper::class),
        attachmentUiModelMapper = scope.get(AttachmentUiModelMapper::class),
        userImageFactory = scope.get(UserImageFactory::class)
    )
}
