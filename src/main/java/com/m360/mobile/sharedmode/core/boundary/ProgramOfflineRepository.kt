package com.m360.mobile.sharedmode.core.boundary

import com.m360.mobile.program.core.entity.ProgramSession

interface ProgramOfflineRepository {
    /** Records whether the program's content is on the device for offline use. */
    fun setDownloaded(programId: String, downloaded: Boolean)

    /** The programs whose content is on the device. */
    fun getDownloadedPrograms(): List<ProgramSession>
}
