/*
 * A platform hands in a definition wrapped as Factory or Single, and Module.declare reads the
 * subclass to choose the Koin lifetime.
 */
package com.m360.mobile.util.di

import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier

/**
 * A platform-supplied Koin definition with the lifetime it is registered with.
 */
sealed class DependencyDefinition<T> {
    abstract val qualifier: Qualifier?
    abstract val definition: Definition<T>
}

class Factory<T>(
    override val qualifier: Qualifier? = null,
    override val definition: Definition<T>,
) : DependencyDefinition<T>()

/**
 * createdAtStart asks Koin to build the instance when it starts instead of on the first get.
 */
class Single<T>(
    override val qualifier: Qualifier? = null,
    val createdAtStart: Boolean = false,
    override val definition: Definition<T>,
) : DependencyDefinition<T>()
