package com.m360.mobile.analytics.di

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.core.qualifier.named
import org.koin.dsl.module

val AMPLITUDE_MANAGER = named("amplitudeManager")

/**
 * Registers the platform's analytics service; the unqualified AnalyticsManager sends to it.
 */
fun analyticsCommonModule(analyticsManager: DependencyDefinition<AnalyticsManager>) = module {
    declare(analyticsManager)
    factory<AnalyticsManager> { get(AMPLITUDE_MANAGER) }
}
