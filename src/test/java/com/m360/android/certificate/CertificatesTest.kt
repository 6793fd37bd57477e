/*
 * Tests the user's certificate list and one certificate's detail under Robolectric against a stub
 * server. Logging in stores a server-issued token in the authentication delegate fetched from
 * Koin. Downloaded files land under filesDir/certificates and are opened through an ACTION_VIEW
 * intent, whose last path segment names the file the tests read back. Downloads finish on the main
 * looper, so the waiting helper idles that looper on each poll. The first test stops the server
 * and relaunches the list to check that it still shows without the server.
 */
package com.m360.android.certificate

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.FileProvider
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.certificate.ui.user.CertificateDetailActivity
import com.m360.android.certificate.ui.user.UserCertificatesActivity
import com.m360.android.start.AppStart
import com.m360.android.ui.home.HomeActivity
import com.m360.mobile.util.network.ApiTokens
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The user's certificates (from the server, then from the database when offline) and one
 * certificate's detail.
 */
@RunWith(RobolectricTestRunner::class)
class CertificatesTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    init {
        // FileProvider keeps the first test's data directory in a static cache; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() = server.stop()

    private fun logIn(userId: String) {
        GlobalContext.get().get<AuthenticationDelegate>().apiTokens = ApiTokens(server.issueToken(userId))
    }

    /**
     * Matches when any rendered text contains the string, not only when it is equal to it.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { AppStart.texts(rule).any { text in it } }

    /** The download ends on the main thread, which only runs while the test lets it. */
    private fun waitForStartedActivity() = rule.waitUntil(10_000) {
        // Runs the pending main-thread tasks on every poll; without this, the download's
        // completion would never run.
        shadowOf(Looper.getMainLooper()).idle()
        // Peeking does not consume the start, so nextView can still take it.
        shadowOf(app).peekNextStartedActivity() != null
    }

    /**
     * Takes the next started activity out of the queue and fails unless it is a view intent.
     */
    private fun nextView(): Intent = shadowOf(app).nextStartedActivity.also { assertEquals(Intent.ACTION_VIEW, it.action) }

    /**
     * The intent must carry data; its last path segment is the file name inside
     * filesDir/certificates.
     */
    private fun read(intent: Intent) = File(app.filesDir, "certificates/" + intent.data!!.lastPathSegment).readText()

    @Test
    fun listsObtainedCertificatesDownloadsOneAndShowsThemOffline() {
        logIn("user1")
        // use closes the scenario at the end of the block, so the offline launch below starts a
        // new screen.
        ActivityScenario.launch<UserCertificatesActivity>(UserCertificatesActivity.createIntent(app)).use {
            waitFor("Fire drill")
            val texts = AppStart.texts(rule)
            // The message argument prints all texts when the check fails; only obtained
            // certificates are listed, so "First aid" must be absent.
            assertTrue(texts.toString(), texts.containsAll(listOf("Safety basics", "Valid", "Expired")))
            assertFalse("First aid" in texts)

            rule.onNodeWithTag("cert1-itemId").performClick()
            waitForStartedActivity()
            // The stub's file content names the certificate and the learner, which proves the
            // right file was saved.
            assertEquals("%PDF-1.4 Safety basics, delivered to Lea Learner", read(nextView()))
        }
        // With the server stopped, the relaunched list must still show the certificates it loaded
        // earlier.
        server.stop()
        ActivityScenario.launch<UserCertificatesActivity>(UserCertificatesActivity.createIntent(app))
        waitFor("Fire drill")
        assertTrue("Safety basics" in AppStart.texts(rule))
    }

    @Test
    fun noObtainedCertificateShowsTheEmptyStateThatOpensTheCatalogue() {
        logIn("user2")
        ActivityScenario.launch<UserCertificatesActivity>(UserCertificatesActivity.createIntent(app))
        waitFor("No certificate yet")
        // The empty state's button must open the home activity.
        rule.onNodeWithText("DISCOVER MORE").performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun detailDownloadsTheFileAndSharesItsLinkOnLinkedIn() {
        logIn("user1")
        ActivityScenario.launch<CertificateDetailActivity>(CertificateDetailActivity.createIntent(app, "cert1"))
        waitFor("Example Company")
        assertTrue("Safety basics" in AppStart.texts(rule))

        // Invokes the node's click action directly instead of injecting a touch.
        rule.onNodeWithTag("download").performSemanticsAction(SemanticsActions.OnClick)
        waitForStartedActivity()
        assertTrue(read(nextView()).startsWith("%PDF-1.4 Safety basics"))

        rule.onNodeWithTag("share").performSemanticsAction(SemanticsActions.OnClick)
        // The download's view intent was already consumed, so this one is the share intent.
        val share = nextView().data.toString()
        // The share URL must be the LinkedIn share-offsite address and carry cert1's link.
        assertTrue(share, share.startsWith("https://www.linkedin.com/sharing/share-offsite/?url=") && "cert1" in share)
    }
}
