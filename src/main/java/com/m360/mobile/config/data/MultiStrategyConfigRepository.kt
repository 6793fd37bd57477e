/*
 * Keeps each parameter's strategy in a map keyed by parameter id; registerConfigParameter fills it
 * before reads.
 */
package com.m360.mobile.config.data

import com.m360.mobile.config.core.ConfigParameter
import com.m360.mobile.config.core.ConfigRepository

/**
 * Reads each registered parameter from the sources its strategy names; an unregistered parameter,
 * or one no source has, gives its default value.
 */
class MultiStrategyConfigRepository(
    private val remoteConfigSource: RemoteConfigSource,
    private val debugConfigSource: DebugConfigSource,
    private val hardcodedConfigSource: HardcodedConfigSource,
) : ConfigRepository {

    private val strategies = mutableMapOf<String, ConfigParameterStrategy>()

    fun registerConfigParameter(parameter: ConfigParameter<*>, strategy: ConfigParameterStrategy) {
        // Keyed by id: registering the same id again replaces its strategy, and two parameter
        // objects that share an id also share the strategy.
        strategies[parameter.id] = strategy
    }

    override fun <Value : Any> getConfigValue(parameter: ConfigParameter<Value>): Value =
        when (strategies[parameter.id]) {
            ConfigParameterStrategy.Debug -> debugConfigSource.getValue(parameter)
            ConfigParameterStrategy.DebugOrRemote ->
                debugConfigSource.getValue(parameter) ?: remoteConfigSource.getValue(parameter)
            ConfigParameterStrategy.Hardcoded -> hardcodedConfigSource.getValue(parameter)
            ConfigParameterStrategy.HardcodedOrRemote ->
                hardcodedConfigSource.getValue(parameter) ?: remoteConfigSource.getValue(parameter)
            null -> null
        } ?: parameter.defaultValue
}
