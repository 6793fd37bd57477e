/*
 * Defines a JobService that uploads offline attempts through the attempt repository, and a
 * Scheduler that queues the job to run under any network connection. onStartJob returns true at
 * once and runs the upload on an IO coroutine. When the upload ends, jobFinished reports whether
 * to try again.
 */
package com.m360.android.offline.sync.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.offline.sync.service.SyncOfflineAttemptsJobServiceScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Uploads the attempts closed offline; the job runs again later when the upload fails.
 */
class SyncOfflineAttemptsJobService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        val attemptRepository = get<AttemptRepository>()
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching counts any throw as a failure, and passing true to jobFinished asks
            // JobScheduler to run the job again later.
            val isUploaded = runCatching { attemptRepository.uploadOfflineAttempts() }.isSuccess
            jobFinished(params, !isUploaded)
        }
        return true
    }

    /**
     * Returning true asks the system to reschedule the job when it stops the job before
     * jobFinished is called.
     */
    override fun onStopJob(params: JobParameters?) = true

    class Scheduler(private val context: Context) : SyncOfflineAttemptsJobServiceScheduler {
        override fun schedule() {
            val job = JobInfo.Builder(JOB_ID, ComponentName(context, SyncOfflineAttemptsJobService::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()
            // Scheduling again with the same JOB_ID replaces a pending job with that id instead of
            // adding a second one.
            context.getSystemService(JobScheduler::class.java).schedule(job)
        }
    }

    companion object {
        /**
         * Every schedule call uses this id, so no other job scheduled by the app may use the same
         * value.
         */
        const val JOB_ID = 360
    }
}
