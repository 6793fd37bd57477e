/*
 * Declares a class whose constructor takes the Rustici player downloader, the download manager,
 * the notification handler and the offline and online Rustici repositories. It keeps none of them,
 * since none is a property, and it has no body.
 */
package com.m360.android.offline.download.core

import com.m360.android.offline.download.downloaders.RusticiPlayerDownloader
import com.m360.android.offline.download.notification.DownloadManager
import com.m360.android.offline.download.notification.GlobalDownloadNotificationHandler
import com.m360.mobile.rustici.data.OfflineRusticiRepository
import com.m360.mobile.rustici.data.OnlineRusticiRepository

class DownloadPlayerInteractor(
    rusticiPlayerDownloader: RusticiPlayerDownloader,
    downloadManager: DownloadManager,
    notificationHandler: GlobalDownloadNotificationHandler,
    offlineRusticiRepository: OfflineRusticiRepository,
    onlineRusticiRepository: OnlineRusticiRepository,
)
