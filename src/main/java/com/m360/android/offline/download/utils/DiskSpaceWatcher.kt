package com.m360.android.offline.download.utils

import android.content.Context
import android.os.StatFs
import com.m360.mobile.media.core.boundary.MediaContentDownloadListener

/**
 * Stops a download whose file is larger than the space left where the app keeps its files.
 */
class DiskSpaceWatcher(private val context: Context) : MediaContentDownloadListener {

    override fun onStart(fileLength: Long, path: String) {
        val availableBytes = StatFs((context.getExternalFilesDir(null) ?: context.filesDir).path).availableBytes
        if (fileLength > availableBytes) throw NotEnoughSpaceException()
    }

    override fun onFinish(fileLength: Long, path: String) = Unit

    override fun onError(fileLength: Long, path: String) = Unit

    class NotEnoughSpaceException : Exception("Not enough space on the device")
}
