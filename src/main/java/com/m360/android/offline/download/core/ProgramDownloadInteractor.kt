package com.m360.android.offline.download.core

import com.m360.android.offline.download.AndroidDownloadCenter
import com.m360.mobile.sharedmode.core.boundary.SharedModeRepository

class ProgramDownloadInteractor(
    downloadCenter: AndroidDownloadCenter,
    sharedModeRepository: SharedModeRepository,
) {

    enum class Error { NOT_ENOUGH_SPACE, CANCEL_FORBIDDEN, DELETE_FORBIDDEN }
}
