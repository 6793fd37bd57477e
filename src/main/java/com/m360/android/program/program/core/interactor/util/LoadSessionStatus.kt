package com.m360.android.program.program.core.interactor.util

import com.m360.android.program.program.core.boundary.ProgramRepository

class LoadSessionStatus(private val programRepository: ProgramRepository)
