/*
 * Drives the course player Activity against the test server under Robolectric. It resumes an
 * unfinished attempt, reaches the end screen with its reactions, retry and continue buttons, and
 * re-sends the end call when the end screen fails. The pages are classic Views inside a
 * ViewPager2, read through texts(pager), while the end screen is Compose, read through
 * AppStart.texts(rule). The file also holds top-level helpers for the package's tests: logIn
 * stores user1's token, pagerOf finds the player's pager, views and texts walk the View tree, and
 * waitUntil pumps the main looper until a condition holds or 10 s pass.
 */
package com.m360.android.player

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.m360.android.player.courseplayer.ui.view.CoursePlayerActivity
import com.m360.android.start.AppStart
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.network.ApiTokens
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Y1 and Y2: the learner, logged in, plays a course the server holds and ends it.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    /**
     * The empty rule launches no Activity itself; its finders search whatever the test launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start().also(::logIn)

    @After
    fun tearDown() = server.stop()

    @Test
    fun playsTheCourseElementsThenACorrectionAndTheEnd() {
        val scenario = launchPlayer("course1")
        val pager = pagerOf(scenario)
        // Course1 has three pages, and this test and the next one both wait for the adapter to
        // hold all three.
        waitUntil { pager.adapter!!.itemCount == 3 }
        waitUntil { "Fire exits\n\nEvery floor has two exits." in texts(pager) }

        // The unfinished attempt is resumed: its answered element shows as a correction.
        pager.currentItem = 1
        // The match needs one TextView whose text contains the question and ends with the answered
        // label.
        waitUntil { texts(pager).any { "Which exit is closest?" in it && it.endsWith("Answered") } }
        // Opening the player must have asked the server for the course's attempt with a POST.
        assertTrue(server.received.any { it.method == "POST" && it.path == "/courses/course1/attempts" })
    }

    @Test
    fun showsTheResultThenSetsAReactionAndContinues() {
        val scenario = launchPlayer("course1")
        val pager = pagerOf(scenario)
        waitUntil { pager.adapter!!.itemCount == 3 }
        // Moving to the last page finishes the course and brings up the Compose end screen.
        pager.currentItem = 2
        rule.waitUntil(10_000) { "Course completed" in AppStart.texts(rule) }
        assertTrue("Well done! Your score: 90%" in AppStart.texts(rule))

        rule.onNodeWithText("Useful").performClick()
        // Exactly one node may be both labelled Useful and selected, and the server must then hold
        // one USEFUL reaction.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Useful") and isSelected()).fetchSemanticsNodes().size == 1 }
        assertEquals("USEFUL", server.collection("reactions").single().string("type"))

        rule.onNodeWithText("Useful").performClick()
        // A second click on the same reaction clears it, so the server's reaction collection
        // empties.
        rule.waitUntil(10_000) { server.collection("reactions").isEmpty() }

        // Retry plays the course again in a new attempt; the next step's button continues to it.
        rule.onNodeWithText("RETRY").performClick()
        rule.waitForIdle()
        // Robolectric records started Activities instead of running them; each nextStartedActivity
        // read takes one Intent off that list.
        val retry = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("course1", retry.getStringExtra("courseId"))
        assertTrue(retry.getBooleanExtra("restart", false))
        rule.onNodeWithText("CONTINUE").performClick()
        rule.waitForIdle()
        val next = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("course2", next.getStringExtra("courseId"))
        // The screen that opened the player hears that the course is finished.
        assertTrue(scenario.result.resultData.getBooleanExtra("extra_course_finished_in_player", false))
    }

    @Test
    fun showsAnErrorWhenTheCourseHasNoFinishedAttempt() {
        val pager = pagerOf(launchPlayer("course2"))
        // Course2 has two pages, and reaching the second one makes the player call the end
        // endpoint.
        waitUntil { pager.adapter!!.itemCount == 2 }
        pager.currentItem = 1
        rule.waitUntil(10_000) { "RETRY" in AppStart.texts(rule) }
        rule.onNodeWithText("RETRY").performClick()
        // A count of two means the first end call plus the one sent again by RETRY.
        rule.waitUntil(10_000) { server.received.count { it.path == "/courses/course2/end" } == 2 }
    }

    /**
     * It is launched for a result so that the finished-course extra can be read from
     * scenario.result.
     */
    private fun launchPlayer(courseId: String) = ActivityScenario.launchActivityForResult<CoursePlayerActivity>(
        CoursePlayerActivity.newIntent(ApplicationProvider.getApplicationContext(), courseId, restart = false),
    )
}

/** Logs the seed's learner in, as the login screen does. */
fun logIn(server: StubServer) {
    KoinPlatform.getKoin().get<AccountRepository>().apiTokens = ApiTokens(server.issueToken("user1"))
}

fun pagerOf(scenario: ActivityScenario<CoursePlayerActivity>): ViewPager2 {
    lateinit var pager: ViewPager2
    // onActivity runs the block before returning, so pager is set by the time it is returned;
    // single() requires exactly one ViewPager2.
    scenario.onActivity { pager = views(it.window.decorView).filterIsInstance<ViewPager2>().single() }
    return pager
}

/**
 * isShown drops views that are hidden themselves or through an ancestor.
 */
fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

/**
 * The walk is depth-first, each parent before its children, and children in index order.
 */
fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** Runs the main looper until the condition holds (the app's calls run on other threads). */
fun waitUntil(condition: () -> Boolean) {
    // The condition is tested before any idling, so a condition that already holds returns at
    // once.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // After 10 s this throws IllegalStateException with the message Timed out.
        check(System.currentTimeMillis() < end) { "Timed out" }
        // Idling runs the tasks that background work posted to the main thread, so their results
        // reach the views.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
