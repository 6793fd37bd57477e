/*
 * Builds an AttachmentUiModelMapper for Koin, taking its single constructor argument from the
 * given scope with the type inferred from that parameter.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.attachment.AttachmentUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AttachmentUiModelMapperFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Each call constructs a new mapper; Koin throws if the dependency has no definition in the
     * scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = AttachmentUiModelMapper(
        scope.get()
    )
}
