/*
 * Builds a ForumHighlightsUiModelMapper by resolving a user image factory and a time-to-text
 * mapper from the Koin scope.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.forumhighlights.ui.ForumHighlightsUiModelMapper
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.TimeToTextMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ForumHighlightsUiModelMapperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The injection parameters are not read, so every caller gets a mapper built from the same
     * scope bindings.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ForumHighlightsUiModelMapper(
            userImageFactory = scope.get<UserImageFactory>(),
            timeToTextMapper = scope.get<TimeToTextMapper>()
        )
    }
}
