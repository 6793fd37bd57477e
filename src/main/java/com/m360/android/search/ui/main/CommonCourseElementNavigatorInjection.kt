/*
 * Supplies a CommonCourseElementNavigator from Koin as a no-argument function that the caller
 * invokes when it needs the navigator. The opt-in covers Koin's internal getKoinScope call.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.search.ui.main

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.m360.mobile.player.navigation.CommonCourseElementNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CommonCourseElementNavigatorInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CommonCourseElementNavigator {
    /**
     * Uses the callbacks object's own Koin scope if it has one, otherwise the root scope, and
     * repeats the lookup on every call.
     */
    override fun invoke(): CommonCourseElementNavigator =
        callbacks.getKoinScope().get(CommonCourseElementNavigator::class, qualifier, parameters)
}
