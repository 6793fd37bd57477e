package com.m360.android.ui.program.main.presenter

import com.m360.mobile.program.core.entity.Program

/**
 * Called when user confirms joining the program.
 */
internal suspend fun ProgramMainPresenter.loadJoinedProgram(): Program {
    // detailedSession must be loaded before the join is confirmed; a null session throws here.
    return programRepository.addOpenUser(programId, true, detailedSession!!.userId)
}
