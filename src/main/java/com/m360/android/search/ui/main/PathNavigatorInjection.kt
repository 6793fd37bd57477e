/*
 * Waits to resolve a PathNavigator from Koin until the function is invoked. The opt-in is needed
 * because getKoinScope is marked internal to Koin.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.search.ui.main

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.m360.mobile.path.navigation.PathNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PathNavigatorInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PathNavigator {
    /**
     * The qualifier and parameters go straight to the lookup, and a null qualifier selects the
     * unqualified definition.
     */
    override fun invoke(): PathNavigator =
        callbacks.getKoinScope().get(PathNavigator::class, qualifier, parameters)
}
