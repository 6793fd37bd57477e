package com.m360.mobile.offline.core.boundary

interface OfflineContentRepository
