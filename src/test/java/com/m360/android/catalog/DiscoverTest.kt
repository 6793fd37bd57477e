/*
 * Drives the Discover activity of a group catalog under Robolectric against a stub server that
 * each test instance starts. User1's tokens come from that server and are stored in the account
 * repository before each test. Each test launches the activity with a title, a language and a
 * group id, then polls the rendered texts through AppStart.texts until a condition holds or the
 * timeout passes. The tests cover the order of the loaded sections, the external-link alert, the
 * empty group, the error-and-retry path, and the offline view of downloaded programs.
 */
package com.m360.android.catalog

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.catalog.ui.discover.DiscoverActivity
import com.m360.android.start.AppStart
import com.m360.android.ui.program.ProgramScreens
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.network.ApiTokens
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatformTools
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** D1: the Discover screen of a group's catalog. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()
    /**
     * A getter, so each use fetches the application from ApplicationProvider again instead of
     * keeping one from construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun logIn() {
        // The tokens must come from this test's server. The repository is fetched from Koin's
        // default context, so the screen under test reads the same instance.
        KoinPlatformTools.defaultContext().get().get<AccountRepository>().apiTokens = ApiTokens(server.issueToken("user1"))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun `sections fill with their trainings, and a slide's alert copies its link`() {
        ActivityScenario.launch<DiscoverActivity>(DiscoverActivity.createIntent(app, "Sales team", "en", "group1"))

        // Waits for text from both the courses section and the start-here section before reading
        // the full list, because loading is asynchronous.
        rule.waitUntil(10_000) { "Sales path" in AppStart.texts(rule) && "Course five" in AppStart.texts(rule) }
        val texts = AppStart.texts(rule)
        // An exact list pins both content and order: title and banner, then courses with their
        // status labels, a discover-more card, and the start-here section last.
        assertEquals(
            listOf(
                "Sales team", "Spring campaign",
                "Courses", "Show all", "Course one", "Completed", "Course two", "40 %", "Course three", "Course four",
                "Course five", "Discover more", "Find more trainings in the catalog",
                "Start here", "Onboarding program", "Sales path",
            ),
            texts,
        )

        // Clicking the banner shows the alert for a link that leaves the app.
        rule.onNodeWithText("Spring campaign").performClick()
        rule.waitUntil(5_000) { "This link opens outside the app" in AppStart.texts(rule) }
        // ignoreCase lets the match hold whatever case the button label is rendered in.
        rule.onNodeWithText("Copy link", ignoreCase = true).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // If there is no clip, the null text becomes "null" through toString, so the assertion
        // fails with a readable mismatch instead of a crash.
        assertEquals("https://example.com/spring", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun `an empty group catalog offers to go back to the root catalog`() {
        // The scenario is kept so it can be closed before the root catalog is launched.
        val empty = ActivityScenario.launch<DiscoverActivity>(DiscoverActivity.createIntent(app, "Empty", "en", "group2"))
        rule.waitUntil(10_000) { "Nothing to discover yet" in AppStart.texts(rule) }
        rule.onNodeWithText("Go back to the main catalog", ignoreCase = true).performClick()
        // Peeking does not consume the recorded start, so nextStartedActivity below still returns
        // it.
        rule.waitUntil(5_000) { shadowOf(app).peekNextStartedActivity() != null }
        val root = shadowOf(app).nextStartedActivity
        // Passes if the intent has no groupId extra at all, or has one whose value is null.
        assertFalse(root.hasExtra("groupId") && root.getStringExtra("groupId") != null)
        // Closing the empty screen leaves only the root screen's texts to be read next.
        empty.close()

        ActivityScenario.launch<DiscoverActivity>(root)
        rule.waitUntil(10_000) { "Course one" in AppStart.texts(rule) }
        // The stub server records every request; the root screen must have asked for sections
        // without a groupId parameter.
        assertTrue(server.received.any { it.path == "/catalog/sections" && it.query["groupId"] == null })
    }

    @Test
    fun `a catalog the server can't give shows the error, and retry loads it`() {
        // Stopping the server before launch makes the first load fail.
        server.stop()
        ActivityScenario.launch<DiscoverActivity>(DiscoverActivity.createIntent(app, "Sales team", "en", "group1"))
        rule.waitUntil(10_000) { "Something went wrong" in AppStart.texts(rule) }

        // The new server issues the tokens again, because the stored ones came from the stopped
        // server.
        val restarted = TestServer.start()
        KoinPlatformTools.defaultContext().get().get<AccountRepository>().apiTokens = ApiTokens(restarted.issueToken("user1"))
        rule.onNodeWithText("Retry", ignoreCase = true).performClick()
        rule.waitUntil(10_000) { "Course five" in AppStart.texts(rule) }
        // tearDown only stops the first server, so this one is stopped here.
        restarted.stop()
    }

    @Test
    fun `without network, the programs downloaded on the device show`() {
        // Downloads the program while the server still answers, so it is on the device before
        // going offline.
        ProgramScreens.download(app, "program1")
        server.stop()
        // A null active network makes the connectivity check report no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        ActivityScenario.launch<DiscoverActivity>(DiscoverActivity.createIntent(app, "Sales team", "en", "group1"))
        rule.waitUntil(10_000) { "Onboarding program" in AppStart.texts(rule) }
        // Offline, only the title, the downloaded heading and the downloaded program are shown.
        assertEquals(listOf("Sales team", "Your downloaded trainings", "Onboarding program"), AppStart.texts(rule))
    }
}
