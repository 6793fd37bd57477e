/*
 * Logs in with an e-mail and password by running the login interactor from Koin to completion,
 * then launches the change password activity against a stub server. The first test submits a wrong
 * current password and waits for the refusal. It then replaces only that field and confirms again,
 * expecting home to start and the stored password to be the new one. The second test also ticks
 * the consent row for the pending legal document. It polls until the server holds an agreement for
 * user1 and legal1 before checking the password.
 */
package com.m360.android.login

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.m360.android.login.ui.changepassword.ChangePasswordActivity
import com.m360.android.start.AppStart
import com.m360.android.ui.home.HomeActivity
import com.m360.mobile.login.core.interactor.LoginWithPasswordInteractor
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * L7: the server refuses a wrong current password, then keeps the new one; home opens. The consent
 * row names the company's legal document still to agree to; ticked, the agreement reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun currentPasswordThenNewOneTwice() {
        // runBlocking finishes the login before the screen launches, so the screen starts logged
        // in.
        runBlocking { GlobalContext.get().get<LoginWithPasswordInteractor>().execute("learner@example.com", "learner-password") }
        ActivityScenario.launch(ChangePasswordActivity::class.java)
        rule.onNodeWithText("Cookie policy").assertExists()

        rule.onNodeWithTag("oldPassword").performTextInput("wrong-password")
        rule.onNodeWithTag("newPassword1").performTextInput("new-password")
        rule.onNodeWithTag("newPassword2").performTextInput("new-password")
        rule.onNodeWithText("CONFIRM").performClick()
        rule.waitUntil(10_000) { "Wrong current password" in AppStart.texts(rule) }

        // The text is replaced rather than appended; both new-password fields keep their values.
        rule.onNodeWithTag("oldPassword").performTextReplacement("learner-password")
        rule.onNodeWithText("CONFIRM").performClick()
        AppStart.waitForStarted(rule, HomeActivity::class.java)
        assertEquals("new-password", server.collection("users").first().string("password"))
    }

    @Test
    fun consentToTheCompanysLegalDocument() {
        runBlocking { GlobalContext.get().get<LoginWithPasswordInteractor>().execute("learner@example.com", "learner-password") }
        ActivityScenario.launch(ChangePasswordActivity::class.java)
        rule.waitUntil(10_000) { "I accept the Privacy policy" in AppStart.texts(rule) }

        rule.onNodeWithTag("oldPassword").performTextInput("learner-password")
        rule.onNodeWithTag("newPassword1").performTextInput("new-password")
        rule.onNodeWithTag("newPassword2").performTextInput("new-password")
        // The tag sits on a node merged into its row, hence useUnmergedTree; the scroll brings it
        // into view.
        rule.onNodeWithTag("termsOfUseCheckBox", useUnmergedTree = true).performScrollTo().performClick()
        rule.onNodeWithText("CONFIRM").performScrollTo().performClick()
        rule.waitUntil(10_000) {
            // Lets pending UI work settle on each poll before the server is read.
            rule.waitForIdle()
            // The read holds the server's monitor, so it does not overlap with other code that
            // synchronizes on the server.
            synchronized(server) {
                server.collection("legalAgreements").any { it.string("userId") == "user1" && it.string("legalUrlId") == "legal1" }
            }
        }
        // Only after the agreement is stored is the new password checked.
        assertEquals("new-password", server.collection("users").first().string("password"))
    }
}
