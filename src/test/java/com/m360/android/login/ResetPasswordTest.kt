/*
 * Walks the reset flow across three launches. First, the login screen hands its typed address to
 * the reset screen through the started intent. The reset screen is then launched from that intent.
 * Finally, the link stored by the stub server is fed to the launcher. The unknown address typed
 * first doubles as the refused case, before the known one replaces it.
 */
package com.m360.android.login

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.m360.android.login.ui.login.LoginActivity
import com.m360.android.login.ui.resetpassword.ResetPasswordActivity
import com.m360.android.start.AppStart
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * L5: "forgot password" opens the reset screen with the e-mail filled in; the server refuses an
 * unknown address and sends the e-mail to a known one; the success banner leads back to login; the
 * e-mail's link opens the new-password screen.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun forgottenPasswordSendsTheResetMail() {
        val login = AppStart.launch()
        rule.waitUntil(10_000) { "LOG IN WITH A PASSWORD" in AppStart.texts(rule) }
        rule.onNodeWithText("LOG IN WITH A PASSWORD").performClick()
        rule.onNodeWithText("E-mail or login").performTextInput("nobody@example.com")
        rule.onNodeWithText("Forgot password?").performClick()
        rule.waitForIdle()
        // The !! fails the test if tapping "Forgot password?" started no activity.
        val reset = AppStart.nextStarted()!!
        assertEquals(ResetPasswordActivity::class.java.name, reset.component?.className)
        // Closing login leaves only the reset screen for the compose queries that follow.
        login.close()

        val resetScreen = ActivityScenario.launch<ResetPasswordActivity>(reset)
        // Nothing is typed here: the address carried over from login is sent as it is, and the
        // server refuses it.
        rule.onNodeWithText("SEND ME A RESET LINK").performClick()
        rule.waitUntil(10_000) { "Unknown e-mail address" in AppStart.texts(rule) }

        rule.onNodeWithText("E-mail or login").performTextReplacement("learner@example.com")
        rule.onNodeWithText("SEND ME A RESET LINK").performClick()
        rule.waitUntil(10_000) { "An e-mail to reset your password is on its way." in AppStart.texts(rule) }
        // single() also proves the refused address left no entry in passwordResets.
        assertEquals("learner@example.com", server.collection("passwordResets").single().string("mail"))
        rule.onNodeWithText("OK").performClick()
        rule.waitForIdle()
        // The OK tap must start login, not just close the reset screen.
        assertEquals(LoginActivity::class.java.name, AppStart.nextStarted()?.component?.className)
        resetScreen.close()

        // The e-mail's link, given to the launcher, opens the new-password screen of its token.
        val link = server.collection("sentMails").single().string("link")!!
        // The launcher is given the link as a VIEW intent, and the bullet text awaited below
        // belongs to the new-password screen.
        AppStart.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        rule.waitUntil(10_000) { "• At least 8 characters" in AppStart.texts(rule) }
    }
}
