/*
 * A job service whose onStartJob returns false, so each job counts as finished at once; onStopJob
 * returning false asks for no reschedule. Scheduler adds no members of its own.
 */
package com.m360.android.sharedmode.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import com.m360.mobile.sharedmode.service.SyncSharedModeContentJobServiceScheduler

class SyncSharedModeContentJobService : JobService() {

    override fun onStartJob(params: JobParameters?) = false

    override fun onStopJob(params: JobParameters?) = false

    class Scheduler(context: Context) : SyncSharedModeContentJobServiceScheduler
}
