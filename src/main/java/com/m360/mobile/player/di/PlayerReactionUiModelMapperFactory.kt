/*
 * Creates a PlayerReactionUiModelMapper from a user image factory and a custom reaction image
 * factory resolved in the Koin scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.reactions.bar.ui.presenter.PlayerReactionUiModelMapper
import com.m360.mobile.reactions.ui.CustomReactionImageFactory
import com.m360.mobile.user.ui.image.UserImageFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerReactionUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The arguments are positional, so their order must match the mapper's constructor parameters.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = PlayerReactionUiModelMapper(
        scope.get<UserImageFactory>(),
        scope.get<CustomReactionImageFactory>(),
    )
}
