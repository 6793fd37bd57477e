/*
 * Resolves a SearchNavigator from the Koin scope of the given Android component when invoked, with
 * an optional qualifier and parameters.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.search.ui.main

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.m360.mobile.search.navigation.SearchNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SearchNavigatorInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SearchNavigator {
    /**
     * The parameters lambda is called at lookup time, so the values it supplies reflect state at
     * each call.
     */
    override fun invoke(): SearchNavigator =
        callbacks.getKoinScope().get(SearchNavigator::class, qualifier, parameters)
}
