package com.m360.android.offline.download

import com.m360.android.offline.download.downloaders.CourseDownloader
import com.m360.android.offline.download.downloaders.PathDownloader
import com.m360.android.offline.download.downloaders.ProgramDownloader
import com.m360.android.offline.download.notification.DownloadManager
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.mobile.sharedmode.core.boundary.DownloadCenter

class AndroidDownloadCenter(
    delegate: AndroidDownloadCenterDelegate,
    downloadManager: DownloadManager,
    private val courseDownloader: CourseDownloader,
    programDownloader: ProgramDownloader,
    pathDownloader: PathDownloader,
    deleteOfflineCourse: DeleteOfflineCourse,
) : DownloadCenter {
    suspend fun downloadCourse(courseId: String) = courseDownloader.download(courseId)
}
