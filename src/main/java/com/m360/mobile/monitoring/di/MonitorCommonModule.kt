/*
 * Builds a Koin module that registers only the Monitor.Delegate definition the caller passes in.
 */
package com.m360.mobile.monitoring.di

import com.m360.mobile.monitoring.Monitor
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

fun monitorCommonModule(delegate: DependencyDefinition<Monitor.Delegate>) = module {
    declare(delegate)
}
