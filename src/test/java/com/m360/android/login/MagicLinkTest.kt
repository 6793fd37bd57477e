/*
 * Drives the e-mailed login link from the start screen. The address is submitted, then the
 * confirmation and the disabled resend countdown are checked. The link the stub server stored in
 * its sentMails collection is then fed back to the launcher as a VIEW intent. The second test
 * feeds in a link with a spent token instead, and follows the intent the launcher starts onto the
 * login screen.
 */
package com.m360.android.login

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.m360.android.login.ui.login.LoginActivity
import com.m360.android.start.AppStart
import com.m360.android.ui.home.HomeActivity
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * L4: the server e-mails a login link (the button then counts down before another); the link logs
 * the user in, a used one says it has expired.
 */
@RunWith(RobolectricTestRunner::class)
class MagicLinkTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun emailedLinkLogsIn() {
        AppStart.launch()
        rule.waitUntil(10_000) { "Get a login link by e-mail" in AppStart.texts(rule) }
        rule.onNodeWithText("Get a login link by e-mail").performScrollTo().performClick()

        rule.onNodeWithText("E-mail or login").performTextInput("learner@example.com")
        rule.onNodeWithText("SEND ME A LINK").performClick()
        rule.waitUntil(10_000) { "A login link was sent to learner@example.com" in AppStart.texts(rule) }
        rule.onNodeWithText("SEND AGAIN IN 30 S").assertIsNotEnabled()

        // single() fails unless exactly one mail was stored, so a second send would break this
        // step; the !! fails if that mail has no link.
        val link = server.collection("sentMails").single().string("link")!!
        AppStart.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        AppStart.waitForStarted(rule, HomeActivity::class.java)
    }

    @Test
    fun usedLinkShowsTheExpiredBanner() {
        val first = AppStart.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.learning.example/login?token=used")))
        val again = AppStart.waitForStarted(rule, LoginActivity::class.java)
        // The launcher scenario is closed and the captured login intent is launched on its own, so
        // the banner is looked for on that screen alone.
        first.close()
        ActivityScenario.launch<LoginActivity>(again)
        rule.onNodeWithText("This login link has expired. Ask for a new one.").assertExists()
    }
}
