/*
 * Receives a download's start, finish or error, each with the file length and path.
 */
package com.m360.mobile.media.core.boundary

interface MediaContentDownloadListener {
    fun onStart(fileLength: Long, path: String)

    fun onFinish(fileLength: Long, path: String)

    fun onError(fileLength: Long, path: String)
}
