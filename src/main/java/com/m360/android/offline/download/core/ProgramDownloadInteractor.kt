/*
 * Wraps program download, delete and cancel on the download center as calls that return null on
 * success or an Error. Only download maps a failure: NotEnoughSpaceException becomes
 * NOT_ENOUGH_SPACE, while any other exception, cancellation included, reaches the caller. Delete
 * and cancel return null whenever the center's call returns normally.
 */
package com.m360.android.offline.download.core

import com.m360.android.offline.download.AndroidDownloadCenter
import com.m360.android.offline.download.utils.DiskSpaceWatcher
import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.sharedmode.core.boundary.SharedModeRepository

class ProgramDownloadInteractor(
    private val downloadCenter: AndroidDownloadCenter,
    private val analyticsManager: AnalyticsManager,
    private val sharedModeRepository: SharedModeRepository,
) {

    /** Downloads the program's content for offline use; null when done, else why not. */
    suspend fun download(programId: String): Error? = try {
        downloadCenter.downloadProgram(programId)
        null
    } catch (e: DiskSpaceWatcher.NotEnoughSpaceException) {
        Error.NOT_ENOUGH_SPACE
    }

    suspend fun delete(programId: String): Error? {
        downloadCenter.deleteProgram(programId)
        return null
    }

    suspend fun cancel(programId: String): Error? {
        downloadCenter.cancelProgramDownload(programId)
        return null
    }

    enum class Error { NOT_ENOUGH_SPACE, CANCEL_FORBIDDEN, DELETE_FORBIDDEN }
}
