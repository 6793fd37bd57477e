/*
 * Builds the config Koin module from definitions the caller passes in, so each platform chooses
 * its own sources and repository.
 */
package com.m360.mobile.config.di

import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.config.data.DebugConfigSource
import com.m360.mobile.config.data.HardcodedConfigSource
import com.m360.mobile.config.data.RemoteConfigSource
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

fun configCommonModule(
    debugConfigSource: DependencyDefinition<DebugConfigSource>,
    remoteConfigSource: DependencyDefinition<RemoteConfigSource>,
    hardcodedConfigSource: DependencyDefinition<HardcodedConfigSource>,
    configRepository: DependencyDefinition<ConfigRepository>,
) = module {
    // The repository is declared the same way as the sources; nothing in this module ties it to
    // one implementation.
    declare(debugConfigSource)
    declare(remoteConfigSource)
    declare(hardcodedConfigSource)
    declare(configRepository)
}
