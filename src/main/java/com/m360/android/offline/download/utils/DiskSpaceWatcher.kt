package com.m360.android.offline.download.utils

import android.content.Context

class DiskSpaceWatcher(context: Context)
