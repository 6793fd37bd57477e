/*
 * Resolves a ProgramNavigator from Koin each time it is invoked, so the caller can hold a function
 * instead of the navigator itself.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.search.ui.main

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.m360.mobile.program.navigation.ProgramNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ProgramNavigatorInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ProgramNavigator {
    /**
     * The scope comes from the callbacks object, so a component with its own Koin scope gets its
     * scoped definitions.
     */
    override fun invoke(): ProgramNavigator =
        callbacks.getKoinScope().get(ProgramNavigator::class, qualifier, parameters)
}
