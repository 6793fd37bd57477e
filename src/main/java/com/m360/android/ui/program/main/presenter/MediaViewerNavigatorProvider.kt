/*
 * Resolves a MediaViewerNavigator from Koin on each invocation, acting as a zero-argument factory.
 * A scope-owning component uses its own scope and any other component uses the root scope, with
 * the stored qualifier and parameters passed to every lookup.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.ui.program.main.presenter

import com.m360.android.media.ui.navigator.MediaViewerNavigator
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MediaViewerNavigatorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MediaViewerNavigator> {

    override fun invoke(): MediaViewerNavigator {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(MediaViewerNavigator::class, qualifier, parameters)
    }
}
