/*
 * Runs course and program downloads by passing them to the course and program downloaders. While a
 * program downloads, its Job is kept by program id, so cancelProgramDownload can stop it and wait
 * for it before deleting the program's content. The map belongs to each instance, so a cancel only
 * reaches downloads started on the same AndroidDownloadCenter.
 */
package com.m360.android.offline.download

import com.m360.android.offline.download.downloaders.CourseDownloader
import com.m360.android.offline.download.downloaders.PathDownloader
import com.m360.android.offline.download.downloaders.ProgramDownloader
import com.m360.android.offline.download.notification.DownloadManager
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.mobile.sharedmode.core.boundary.DownloadCenter
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope

class AndroidDownloadCenter(
    delegate: AndroidDownloadCenterDelegate,
    downloadManager: DownloadManager,
    private val courseDownloader: CourseDownloader,
    private val programDownloader: ProgramDownloader,
    pathDownloader: PathDownloader,
    deleteOfflineCourse: DeleteOfflineCourse,
) : DownloadCenter {
    /** The program downloads under way, by program id. */
    private val programDownloads = ConcurrentHashMap<String, Job>()

    suspend fun downloadCourse(courseId: String) = courseDownloader.download(courseId)

    /** Throws CancellationException when [cancelProgramDownload] stops it. */
    suspend fun downloadProgram(programId: String) = coroutineScope {
        // async gives a Job that cancelProgramDownload can cancel, and coroutineScope makes this
        // call wait for that Job and rethrow its failure.
        val download = async { programDownloader.download(programId) }
        // A second download of the same program replaces the stored Job, so a cancel then reaches
        // only the newer download.
        programDownloads[programId] = download
        try {
            download.await()
        } finally {
            // The two-argument remove deletes the entry only while it still maps to this Job, so
            // an older download ending does not drop a newer one's entry.
            programDownloads.remove(programId, download)
        }
    }

    /** Stops the program's download under way, then deletes what it fetched. */
    suspend fun cancelProgramDownload(programId: String) {
        // When no Job is stored, because none is running or it has finished, this goes straight to
        // the delete. cancelAndJoin waits until the download has stopped, so the delete does not
        // overlap with it.
        programDownloads[programId]?.cancelAndJoin()
        programDownloader.delete(programId)
    }

    suspend fun deleteProgram(programId: String) = programDownloader.delete(programId)
}
