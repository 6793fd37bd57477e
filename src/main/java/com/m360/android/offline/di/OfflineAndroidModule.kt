package com.m360.android.offline.di

import com.m360.android.offline.download.notification.NotificationCenter
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import org.koin.dsl.module

fun offlineAndroidModule(notificationCenter: DependencyDefinition<NotificationCenter>) = module {
    declare(notificationCenter)

    factory(definition = CourseDownloadInteractorFactory())
    factory(definition = DeleteOfflineCourseInteractorFactory())
    factory(definition = DiskSpaceWatcherFactory())
    factory(definition = DownloadPlayerInteractorFactory())
    factory(definition = ScormAttemptTemplateDownloaderFactory())
    factory(definition = SyncOfflineAttemptsJobServiceFactory())
}
