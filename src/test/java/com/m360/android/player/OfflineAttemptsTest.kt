package com.m360.android.player

import android.app.job.JobScheduler
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.m360.android.offline.sync.service.SyncOfflineAttemptsJobService
import com.m360.mobile.attempt.core.entity.Attempt
import com.m360.mobile.database.M360Database
import com.m360.mobile.player.courseplayer.core.interactor.offline.OfflinePlayerAttemptCloser
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Y4: an attempt closed offline waits in the attempts table, with its result, until the sync job
 * uploads it.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineAttemptsTest {

    private val server: StubServer = TestServer.start().also(::logIn)

    @After
    fun tearDown() = server.stop()

    @Test
    fun closesAnAttemptOfflineThenTheSyncJobUploadsIt() {
        val koin = KoinPlatform.getKoin()
        val queries = koin.get<M360Database>().attemptQueries
        val attempt = Attempt("offline_1", "course1", "user1", null, 100, "element2", emptySet(), false, null, createdAt = 1)

        koin.get<OfflinePlayerAttemptCloser>().close(attempt)

        val stored = queries.getAttempt("offline_1").executeAsOne()
        assertEquals("success", stored.result)
        assertNotNull(stored.completedAt)
        assertFalse(stored.isUploaded)
        val scheduler = ApplicationProvider.getApplicationContext<Context>().getSystemService(JobScheduler::class.java)
        assertEquals(SyncOfflineAttemptsJobService.JOB_ID, scheduler.allPendingJobs.single().id)

        Robolectric.buildService(SyncOfflineAttemptsJobService::class.java).create().get().onStartJob(null)

        waitUntil { queries.getAttempt("offline_1").executeAsOne().isUploaded }
        assertEquals(stored.completedAt, queries.getAttempt("offline_1").executeAsOne().completedAt)
        assertEquals("success", server.collection("attempts").single { it.string("_id") == "offline_1" }.string("result"))
    }
}
