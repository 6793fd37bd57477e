/*
 * Registers DebugPresenter as a Koin factory, so each request builds a new presenter. The caller
 * passes its CoroutineScope as a parameter, and the accepted domains are looked up by qualifier.
 */
package com.m360.android.ui.debug.di

import com.m360.android.ui.debug.presenter.DebugPresenter
import com.m360.mobile.acceptedDomainsQualifier
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

fun debugAndroidModule() = module {
    factory { (scope: CoroutineScope) ->
        DebugPresenter(
            scope = scope,
            settings = get(),
            urlConfigProvider = get(),
            configRepository = get(),
            debugConfigSource = get(),
            authenticationDelegate = get(),
            acceptedDomains = get(acceptedDomainsQualifier),
        )
    }
}
