/*
 * Builds DownloadPlayerInteractor for Koin from the Rustici player downloader, the download
 * manager, the global notification handler and two Rustici repositories.
 */
package com.m360.android.offline.di

import com.m360.android.offline.download.core.DownloadPlayerInteractor
import com.m360.android.offline.download.downloaders.RusticiPlayerDownloader
import com.m360.android.offline.download.notification.DownloadManager
import com.m360.android.offline.download.notification.GlobalDownloadNotificationHandler
import com.m360.mobile.rustici.data.OfflineRusticiRepository
import com.m360.mobile.rustici.data.OnlineRusticiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DownloadPlayerInteractorFactory : Function2<Scope, ParametersHolder, DownloadPlayerInteractor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadPlayerInteractor {
        // The offline and online Rustici repositories are requested as two separate concrete
        // types, so each one needs its own definition. The downloader, manager and handler types
        // are the same ones CourseDownloaderFactory resolves.
        return DownloadPlayerInteractor(
            rusticiPlayerDownloader = scope.get<RusticiPlayerDownloader>(),
            downloadManager = scope.get<DownloadManager>(),
            notificationHandler = scope.get<GlobalDownloadNotificationHandler>(),
            offlineRusticiRepository = scope.get<OfflineRusticiRepository>(),
            onlineRusticiRepository = scope.get<OnlineRusticiRepository>()
        )
    }
}
