/*
 * Adapts a two-argument presenter builder to the single-argument creator the initializers expect
 * by binding a Koin instance at construction.
 */
package com.m360.android.util

import kotlinx.coroutines.CoroutineScope
import org.koin.core.Koin

class KoinPresenterCreator(
    private val createPresenter: (Koin, CoroutineScope) -> Any?,
    private val koin: Koin
) : (CoroutineScope) -> Any? {
    override fun invoke(scope: CoroutineScope): Any? {
        return createPresenter(koin, scope)
    }
}
