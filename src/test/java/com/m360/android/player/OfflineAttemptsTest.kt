/*
 * Checks that an attempt finished without network is kept in the local attempts table, marked not
 * uploaded, until the sync job service sends it to the test server. The first test closes an
 * attempt directly through the offline closer. The second downloads a program, stops the server
 * and clears the active network, then plays the course to its end screen. Both tests run the sync
 * job by hand and poll until the row's uploaded flag turns true. The helpers logIn, pagerOf, texts
 * and waitUntil are the top-level functions of PlayerTest.kt in this package.
 */
package com.m360.android.player

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.offline.sync.service.SyncOfflineAttemptsJobService
import com.m360.android.player.courseplayer.ui.view.CoursePlayerActivity
import com.m360.android.start.AppStart
import com.m360.android.ui.program.ProgramScreens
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Y4: an attempt closed offline waits in the attempts table, with its result, until the sync job
 * uploads it.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineAttemptsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, already holding
     * user1's token before the test body runs.
     */
    private val server: StubServer = TestServer.start().also(::logIn)

    @After
    fun tearDown() = server.stop()

    @Test
    fun closesAnAttemptOfflineThenTheSyncJobUploadsIt() {
        val koin = KoinPlatform.getKoin()
        val queries = koin.get<M360Database>().attemptQueries
        // offline_1 is the key that both the local row lookup and the server-side match use below.
        val attempt = Attempt("offline_1", "course1", "user1", null, 100, "element2", emptySet(), false, null, createdAt = 1)

        // The row is read right after this call with no waiting, so close must have written it by
        // the time it returns.
        koin.get<OfflinePlayerAttemptCloser>().close(attempt)

        // executeAsOne throws unless exactly one row matches, so this also checks that close
        // stored the attempt once.
        val stored = queries.getAttempt("offline_1").executeAsOne()
        assertEquals("success", stored.result)
        assertNotNull(stored.completedAt)
        assertFalse(stored.isUploaded)
        val scheduler = ApplicationProvider.getApplicationContext<Context>().getSystemService(JobScheduler::class.java)
        // single() fails unless exactly one job is pending, so closing must schedule the sync job
        // and nothing else.
        assertEquals(SyncOfflineAttemptsJobService.JOB_ID, scheduler.allPendingJobs.single().id)

        // Robolectric does not run scheduled jobs, so the service is built and onStartJob is
        // called directly, with null JobParameters.
        Robolectric.buildService(SyncOfflineAttemptsJobService::class.java).create().get().onStartJob(null)

        // The upload finishes off the main thread; waitUntil pumps the main looper for up to 10 s
        // until the flag flips.
        waitUntil { queries.getAttempt("offline_1").executeAsOne().isUploaded }
        // The upload must keep the completion time that was stored when the attempt closed.
        assertEquals(stored.completedAt, queries.getAttempt("offline_1").executeAsOne().completedAt)
        // single with a predicate also fails if the server holds the attempt twice.
        assertEquals("success", server.collection("attempts").single { it.string("_id") == "offline_1" }.string("result"))
    }

    /** A downloaded program's course plays without network; back online, the sync job uploads its attempt. */
    @Test
    fun playsADownloadedCourseOfflineThenTheSyncJobUploadsItsAttempt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Returns only once the program screen shows its downloaded label, so the course content
        // is on the device before the network goes.
        ProgramScreens.download(app, "program1")
        server.stop()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The original network info is kept so it can be restored before the sync.
        @Suppress("DEPRECATION") val network = connectivity.activeNetworkInfo
        // With no active network, the app sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val pager = pagerOf(ActivityScenario.launch(CoursePlayerActivity.newIntent(app, "course1", restart = false)))
        waitUntil { pager.adapter!!.itemCount == 3 && "Fire exits\n\nEvery floor has two exits." in texts(pager) }
        assertFalse("See the comments" in texts(pager))
        pager.currentItem = 2
        rule.waitUntil(10_000) { "Course completed" in AppStart.texts(rule) }
        assertTrue("Well done! Your score: 100%" in AppStart.texts(rule))
        val queries = KoinPlatform.getKoin().get<M360Database>().attemptQueries
        // user1 must have exactly one stored attempt, the one just played offline.
        val stored = queries.getAttemptsForAuthor("user1").executeAsOne()
        assertEquals("success", stored.result)
        assertNotNull(stored.completedAt)

        // The upload is checked on this new server, and it is stopped at the end because tearDown
        // only stops the first one.
        val restarted = TestServer.start().also(::logIn)
        shadowOf(connectivity).setActiveNetworkInfo(network)
        Robolectric.buildService(SyncOfflineAttemptsJobService::class.java).create().get().onStartJob(null)
        waitUntil { queries.getAttempt(stored.id).executeAsOne().isUploaded }
        assertEquals("success", restarted.collection("attempts").single { it.string("_id") == stored.id }.string("result"))
        restarted.stop()
    }
}
