package com.m360.mobile.offline.sync.service

interface SyncOfflineAttemptsJobServiceScheduler {
    /** Asks the system to upload the attempts closed offline once the network is there. */
    fun schedule()
}
