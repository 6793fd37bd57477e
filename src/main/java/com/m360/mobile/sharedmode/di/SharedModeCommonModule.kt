/*
 * Builds the shared mode's Koin module. Three dependencies come from the platform, each with the
 * lifetime its DependencyDefinition carries. SharedModeRepository is bound to an empty object.
 */
package com.m360.mobile.sharedmode.di

import com.m360.mobile.sharedmode.core.boundary.DownloadCenter
import com.m360.mobile.sharedmode.core.boundary.ProgramOfflineRepository
import com.m360.mobile.sharedmode.core.boundary.SharedModeRepository
import com.m360.mobile.sharedmode.service.SyncSharedModeContentJobServiceScheduler
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

fun sharedModeCommonModule(
    downloadCenter: DependencyDefinition<DownloadCenter>,
    programOfflineRepository: DependencyDefinition<ProgramOfflineRepository>,
    syncSharedModeContentJobServiceScheduler: DependencyDefinition<SyncSharedModeContentJobServiceScheduler>,
) = module {
    declare(downloadCenter)
    declare(programOfflineRepository)
    declare(syncSharedModeContentJobServiceScheduler)
    // A factory rather than a single, so every get() yields a separate instance.
    factory<SharedModeRepository> { object : SharedModeRepository {} }
}
