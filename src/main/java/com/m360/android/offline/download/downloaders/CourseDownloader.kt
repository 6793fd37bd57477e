/*
 * Downloads one course for offline play. It fetches the course to play, downloads each of its
 * media files, then saves the course in the offline content repository. Saving comes last, so the
 * course is stored only after every media download succeeded. Only the course, media and offline
 * content repositories and the disk space watcher are kept as properties; the other constructor
 * parameters are taken and dropped.
 */
package com.m360.android.offline.download.downloaders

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
import com.m360.mobile.util.Id
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.getOrThrow
import com.m360.mobile.util.network.UrlConfigProvider

@Suppress("LongParameterList")
class CourseDownloader(
    urlConfigProvider: UrlConfigProvider,
    richTextParser: RichTextParser,
    private val courseRepository: CourseRepository,
    elementDownloader: ElementDownloader,
    rusticiPlayerDownloader: RusticiPlayerDownloader,
    rusticiCourseContentDownloader: RusticiCourseContentDownloader,
    private val mediaContentRepository: MediaContentRepository,
    getIsCourseDownloadedHelper: GetIsCourseDownloadedHelper,
    downloadManager: DownloadManager,
    notificationHandler: GlobalDownloadNotificationHandler,
    accountRepository: AccountRepository,
    localeRepository: LocaleRepository,
    private val offlineContentRepository: OfflineContentRepository,
    deleteOfflineCourse: DeleteOfflineCourse,
    configRepository: ConfigRepository,
    private val diskSpaceWatcher: DiskSpaceWatcher,
) {
    /** Stores the course and its media files on the device; throws when one can't be had or has no room. */
    suspend fun download(courseId: String) {
        val course = courseRepository.getCourseToPlay(courseId)
        course.mediaIds.forEach {
            // The disk space watcher is the download listener, and its onStart throws
            // NotEnoughSpaceException when a file is larger than the free space. getOrThrow
            // rethrows any failed result and ends the loop. For example, with 3 media ids and the
            // second failing, only the first is fetched, the course is not saved, and nothing here
            // removes the first file.
            mediaContentRepository.downloadCourseMedia(courseId, Id(it), diskSpaceWatcher).getOrThrow()
        }
        offlineContentRepository.saveCourseToPlay(course)
    }
}
