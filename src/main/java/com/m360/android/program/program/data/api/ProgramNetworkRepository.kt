package com.m360.android.program.program.data.api

class ProgramNetworkRepository(private val programApi: ProgramApi)
