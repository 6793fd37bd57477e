package com.m360.android.offline.download.core

import com.m360.android.offline.download.AndroidDownloadCenter

class CourseDownloadInteractor(androidDownloadCenter: AndroidDownloadCenter)
