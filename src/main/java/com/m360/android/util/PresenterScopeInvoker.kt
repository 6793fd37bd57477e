/*
 * Binds a Koin scope to a presenter factory, giving a function that builds a presenter from just a
 * coroutine scope.
 */
package com.m360.android.util

import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope

internal class PresenterScopeInvoker<T : Any>(
    private val createPresenter: (Scope, CoroutineScope) -> T,
    private val koinScope: Scope,
) : (CoroutineScope) -> T {
    override fun invoke(scope: CoroutineScope): T {
        return createPresenter(koinScope, scope)
    }
}
