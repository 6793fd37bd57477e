package com.m360.android.program.program.core.entity

import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.program.core.entity.Program
import com.m360.mobile.program.core.entity.ProgramStatus

/**
 * A program as the user sees it: the session, its modules, the user's status and registration.
 */
data class DetailedSession(
    val session: Session,
    val userId: String,
    val authorName: String?,
    val media: Media?,
    val offlineState: DownloadState?,
    val modules: List<DetailedModule>,
    val status: ProgramStatus,
    val registrationState: ProgramRegistrationState,
) {
    data class Session(
        val id: String,
        val name: String,
        val description: String?,
        val remainingSeats: Int?,
        val runningState: Program.RunningState,
    )
}
