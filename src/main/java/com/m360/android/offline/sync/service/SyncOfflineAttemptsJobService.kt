package com.m360.android.offline.sync.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import com.m360.mobile.offline.sync.service.SyncOfflineAttemptsJobServiceScheduler

class SyncOfflineAttemptsJobService : JobService() {

    override fun onStartJob(params: JobParameters?) = false

    override fun onStopJob(params: JobParameters?) = false

    class Scheduler(context: Context) : SyncOfflineAttemptsJobServiceScheduler
}
