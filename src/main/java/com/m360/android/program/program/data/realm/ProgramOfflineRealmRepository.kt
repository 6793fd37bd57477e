package com.m360.android.program.program.data.realm

import com.m360.mobile.sharedmode.core.boundary.ProgramOfflineRepository

class ProgramOfflineRealmRepository : ProgramOfflineRepository
