package com.m360.mobile.offline.sync.service

interface SyncOfflineAttemptsJobServiceScheduler
