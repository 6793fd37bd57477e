/*
 * Adapts a presenter builder that needs a Koin scope into the single-argument creator shape by
 * binding that scope once, up front.
 */
package com.m360.android.util

import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope

class ScopePresenterCreator(
    private val createPresenter: (Scope, CoroutineScope) -> Any?,
    private val koinScope: Scope
) : (CoroutineScope) -> Any? {
    override fun invoke(scope: CoroutineScope): Any? {
        return createPresenter(koinScope, scope)
    }
}
