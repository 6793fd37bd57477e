/*
 * Chooses a ProgramRegistrationState by checking rules top to bottom, where the first match wins.
 * Running state comes first, then membership with open-seat counts, then whether the program is
 * open, then a pending request, then whether validation is required.
 */
package com.m360.android.program.program.core.interactor.util

import com.m360.android.program.program.core.entity.ProgramRegistrationState
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.program.core.entity.Program
import com.m360.mobile.sharedmode.core.boundary.SharedModeRepository
import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository

class LoadRegistrationState(
    private val sessionWorkspaceRepository: SessionWorkspaceRepository,
    private val accountRepository: AccountRepository,
    private val sharedModeRepository: SharedModeRepository,
) {

    /**
     * Where [userId] stands towards [program]: a member (with or without a limited seat), or a
     * user who may join, must send a request, or already sent one.
     */
    operator fun invoke(program: Program, isMember: Boolean, userId: String): ProgramRegistrationState = when {
        // Running state is checked before membership, so even a member of an ended program sees
        // PROGRAM_ENDED.
        program.runningState == Program.RunningState.NOT_STARTED -> ProgramRegistrationState.PROGRAM_NOT_STARTED
        program.runningState == Program.RunningState.ENDED -> ProgramRegistrationState.PROGRAM_ENDED
        // Over the limit means waitlisted. A limit of 10 with 11 open users gives
        // USER_ON_WAIT_LIST; with exactly 10 it gives OPEN_USER_JOINED_WITH_LIMITED_SEATS. A
        // missing count counts as 0.
        isMember && program.isOpenProgram && program.openUserLimit != null ->
            if ((program.openUserCount ?: 0) > program.openUserLimit) {
                ProgramRegistrationState.USER_ON_WAIT_LIST
            } else {
                ProgramRegistrationState.OPEN_USER_JOINED_WITH_LIMITED_SEATS
            }
        isMember -> ProgramRegistrationState.USER_JOINED
        // Non-members of a program that is not open stop here, before any request check.
        !program.isOpenProgram -> ProgramRegistrationState.PROGRAM_NOT_OPEN
        // A pending request is reported before checking whether the program requires one.
        userId in program.requestedRegistrationBy -> ProgramRegistrationState.USER_WAITING_REQUEST_VALIDATION
        program.requiresValidationWhenSubscribing -> ProgramRegistrationState.PROGRAM_NEED_REQUEST
        else -> ProgramRegistrationState.USER_CAN_JOIN
    }
}
