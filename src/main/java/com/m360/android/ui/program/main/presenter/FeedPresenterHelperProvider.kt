/*
 * Resolves a FeedPresenterHelper from Koin each time it is invoked, so it can serve as a
 * zero-argument factory such as a lazy initializer. The qualifier and parameters given at
 * construction are passed unchanged to every lookup.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.ui.program.main.presenter

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FeedPresenterHelperProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<com.m360.mobile.feed.ui.presenter.FeedPresenterHelper> {

    override fun invoke(): com.m360.mobile.feed.ui.presenter.FeedPresenterHelper {
        // A component that owns a Koin scope resolves from that scope, so scoped definitions are
        // found; any other component falls back to the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(com.m360.mobile.feed.ui.presenter.FeedPresenterHelper::class, qualifier, parameters)
    }
}
