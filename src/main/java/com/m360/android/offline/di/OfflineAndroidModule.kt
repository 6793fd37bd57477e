/*
 * Builds the Koin module for offline download, delete and sync. It declares the notification
 * center the caller supplies, then registers Factory objects for the download, delete, disk space
 * and sync classes. After that come factoryOf entries for the downloader and notification parts,
 * and empty object implementations of three interfaces. Apart from the declared notification
 * center, every definition here is a factory, so each injection gets a new instance.
 */
package com.m360.android.offline.di

import com.m360.android.offline.download.notification.NotificationCenter
import com.m360.mobile.util.di.DependencyDefinition
import com.m360.mobile.util.di.declare
import com.m360.android.offline.download.AndroidDownloadCenterDelegate
import com.m360.android.offline.download.downloaders.ElementDownloader
import com.m360.android.offline.download.downloaders.PathDownloader
import com.m360.android.offline.download.downloaders.ProgramDownloader
import com.m360.android.offline.download.downloaders.RusticiCourseContentDownloader
import com.m360.android.offline.download.downloaders.RusticiPlayerDownloader
import com.m360.android.offline.download.notification.DownloadManager
import com.m360.android.offline.download.notification.GlobalDownloadNotificationHandler
import com.m360.android.offline.sync.core.interactor.util.RusticiCourseContentDeleter
import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.scorm.core.boundary.ScormAttemptTemplateRepository
import com.m360.mobile.scorm.data.NetworkScormAttemptRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

fun offlineAndroidModule(notificationCenter: DependencyDefinition<NotificationCenter>) = module {
    // The caller chooses the NotificationCenter implementation, so this module does not depend on
    // any particular one.
    declare(notificationCenter)

    // Each Factory() instance is used as the definition lambda, which Koin calls again for every
    // injection of its type.
    factory(definition = CourseDownloadInteractorFactory())
    factory(definition = CourseDownloaderFactory())
    factory(definition = DeleteOfflineCourseFactory())
    factory(definition = DeleteOfflineCourseInteractorFactory())
    factory(definition = DeleteOfflineElementFactory())
    factory(definition = DiskSpaceWatcherFactory())
    factory(definition = DownloadPlayerInteractorFactory())
    factory(definition = ProgramDownloadInteractorFactory())
    factory(definition = ScormAttemptTemplateDownloaderFactory())
    factory(definition = SyncOfflineAttemptsJobServiceFactory())

    // The download center's parts that hold no behaviour yet.
    factory<AndroidDownloadCenterDelegate> { object : AndroidDownloadCenterDelegate {} }
    // factoryOf builds the class through its constructor and resolves each parameter from Koin, so
    // a parameter type with no definition fails when the class is injected.
    factoryOf(::DownloadManager)
    factoryOf(::GlobalDownloadNotificationHandler)
    factoryOf(::ElementDownloader)
    factoryOf(::ProgramDownloader)
    factoryOf(::PathDownloader)
    factoryOf(::RusticiPlayerDownloader)
    factoryOf(::RusticiCourseContentDownloader)
    factoryOf(::RusticiCourseContentDeleter)
    // This is registered as its concrete class because that is the type
    // ScormAttemptTemplateDownloader's constructor asks for.
    factoryOf(::NetworkScormAttemptRepository)
    // These anonymous objects compile only while the interfaces declare no abstract members;
    // adding one to either interface breaks this line, and the same holds for the
    // AndroidDownloadCenterDelegate object above.
    factory<ScormAttemptTemplateRepository> { object : ScormAttemptTemplateRepository {} }
    factory<CourseElementRepository> { object : CourseElementRepository {} }
}
