package com.m360.mobile.offline.data

import com.m360.mobile.offline.core.boundary.OfflineContentRepository

class OfflineContentRepositoryImpl : OfflineContentRepository
