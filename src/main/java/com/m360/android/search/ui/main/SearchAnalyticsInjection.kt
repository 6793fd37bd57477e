/*
 * Gives callers a deferred SearchAnalytics lookup, so nothing is resolved from Koin until the
 * function is invoked.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.search.ui.main

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.m360.mobile.search.ui.main.SearchAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SearchAnalyticsInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SearchAnalytics {
    /**
     * getKoinScope is internal Koin API, hence the file-level opt-in, and each invocation does a
     * fresh lookup.
     */
    override fun invoke(): SearchAnalytics =
        callbacks.getKoinScope().get(SearchAnalytics::class, qualifier, parameters)
}
