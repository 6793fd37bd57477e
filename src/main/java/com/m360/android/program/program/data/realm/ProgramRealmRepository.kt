package com.m360.android.program.program.data.realm

import com.m360.android.program.program.data.mapper.ProgramMapper
import com.m360.android.program.program.data.mapper.ProgramStatusMapper
import com.m360.android.program.program.data.mapper.SummarizedProgramMapper
import com.m360.mobile.workspace.data.SessionWorkspaceDao

class ProgramRealmRepository(
    private val workspaceDao: SessionWorkspaceDao,
    private val programStatusMapper: ProgramStatusMapper,
    private val programMapper: ProgramMapper,
    private val summarizedProgramMapper: SummarizedProgramMapper,
)
