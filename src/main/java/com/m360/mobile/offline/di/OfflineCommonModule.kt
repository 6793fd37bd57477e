package com.m360.mobile.offline.di

import com.m360.mobile.media.di.inject
import com.m360.mobile.offline.sync.service.SyncOfflineAttemptsJobServiceScheduler
import com.m360.mobile.util.di.DependencyDefinition
import org.koin.dsl.module

fun offlineCommonModule(
    syncOfflineAttemptsJobServiceScheduler: DependencyDefinition<SyncOfflineAttemptsJobServiceScheduler>,
) = module {
    inject(syncOfflineAttemptsJobServiceScheduler)
}
