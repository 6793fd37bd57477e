package com.m360.mobile.sharedmode.core.boundary

interface ProgramOfflineRepository {
    /** Records whether the program's content is on the device for offline use. */
    fun setDownloaded(programId: String, downloaded: Boolean)
}
