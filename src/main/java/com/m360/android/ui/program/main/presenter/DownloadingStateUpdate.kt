/*
 * Sets the program's download state to downloading through the presenter's shared
 * updateDownloadState path.
 */
package com.m360.android.ui.program.main.presenter

import com.m360.mobile.offline.core.entity.DownloadState

internal fun ProgramMainPresenter.applyDownloadingState() {
    updateDownloadState(DownloadState.DOWNLOADING)
}
