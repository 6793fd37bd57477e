/*
 * Assembles a CourseDownloader for Koin from sixteen collaborators, every one of them looked up in
 * the given scope. They include the course, media, offline content, account, locale and config
 * repositories, the element and Rustici downloaders, the download manager and notification
 * handler, a disk space watcher and the DeleteOfflineCourse helper. Each lookup needs a definition
 * reachable from that scope.
 */
package com.m360.android.offline.di

import com.m360.android.offline.download.downloaders.CourseDownloader
import com.m360.android.offline.download.downloaders.ElementDownloader
import com.m360.android.offline.download.downloaders.RusticiCourseContentDownloader
import com.m360.android.offline.download.downloaders.RusticiPlayerDownloader
import com.m360.android.offline.download.notification.DownloadManager
import com.m360.android.offline.download.notification.GlobalDownloadNotificationHandler
import com.m360.android.offline.download.utils.DiskSpaceWatcher
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.richtext.RichTextParser
import com.m360.mobile.sharedmode.core.interactor.GetIsCourseDownloadedHelper
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.network.UrlConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition shape, a function taking a Scope and a ParametersHolder, so an
 * instance of this class can be passed straight to a factory or single declaration.
 */
class CourseDownloaderFactory : Function2<Scope, ParametersHolder, CourseDownloader> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CourseDownloader {
        // Named arguments are evaluated top to bottom, so the scope lookups run in the listed
        // order. The first type with no definition throws, and CourseDownloader is then never
        // constructed.
        return CourseDownloader(
            urlConfigProvider = scope.get<UrlConfigProvider>(),
            richTextParser = scope.get<RichTextParser>(),
            courseRepository = scope.get<CourseRepository>(),
            elementDownloader = scope.get<ElementDownloader>(),
            rusticiPlayerDownloader = scope.get<RusticiPlayerDownloader>(),
            rusticiCourseContentDownloader = scope.get<RusticiCourseContentDownloader>(),
            mediaContentRepository = scope.get<MediaContentRepository>(),
            getIsCourseDownloadedHelper = scope.get<GetIsCourseDownloadedHelper>(),
            downloadManager = scope.get<DownloadManager>(),
            notificationHandler = scope.get<GlobalDownloadNotificationHandler>(),
            accountRepository = scope.get<AccountRepository>(),
            localeRepository = scope.get<LocaleRepository>(),
            offlineContentRepository = scope.get<OfflineContentRepository>(),
            deleteOfflineCourse = scope.get<DeleteOfflineCourse>(),
            configRepository = scope.get<ConfigRepository>(),
            diskSpaceWatcher = scope.get<DiskSpaceWatcher>()
        )
    }
}
