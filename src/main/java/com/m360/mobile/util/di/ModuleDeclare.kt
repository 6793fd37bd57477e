package com.m360.mobile.util.di

import org.koin.core.module.Module

/**
 * Registers a platform-supplied dependency as a factory or a singleton, keyed on T.
 */
inline fun <reified T> Module.declare(dependency: DependencyDefinition<T>) {
    when (dependency) {
        is Factory -> factory(dependency.qualifier, dependency.definition)
        is Single -> single(dependency.qualifier, dependency.createdAtStart, dependency.definition)
    }
}
