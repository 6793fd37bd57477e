/*
 * Builds a Koin module that registers the caller-supplied sync scheduler definition and binds
 * OfflineContentRepository to the file-based implementation.
 */
package com.m360.mobile.offline.di

import com.m360.mobile.offline.sync.service.SyncOfflineAttemptsJobServiceScheduler
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.data.OfflineContentRepositoryImpl
import org.koin.dsl.module

fun offlineCommonModule(
    syncOfflineAttemptsJobServiceScheduler: DependencyDefinition<SyncOfflineAttemptsJobServiceScheduler>,
) = module {
    declare(syncOfflineAttemptsJobServiceScheduler)
    // A new repository is built on each lookup, with get() supplying its FilePathProvider.
    factory<OfflineContentRepository> { OfflineContentRepositoryImpl(get()) }
}
