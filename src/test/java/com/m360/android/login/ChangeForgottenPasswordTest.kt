/*
 * Seeds the stub server with a password reset for token reset1, opens the
 * change-forgotten-password activity with that token, and types the new password in two steps.
 * After "new-password" the length rule shows a tick while confirm stays disabled. Appending "1"
 * ticks the digit rule and enables the button. Pressing confirm must start home and leave
 * "new-password1" on the first stored user.
 */
package com.m360.android.login

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.login.ui.changeforgottenpassword.ChangeForgottenPasswordActivity
import com.m360.android.start.AppStart
import com.m360.android.ui.home.HomeActivity
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * L6: the reset link's screen ticks off the password rules as they are met; the server keeps the
 * new password and the user is logged in.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeForgottenPasswordTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun newPasswordFollowingTheRulesLogsIn() {
        // The reset links an e-mail address to the token the screen is opened with.
        server.collection("passwordResets") += JsonObject(mapOf("mail" to JsonPrimitive("learner@example.com"), "token" to JsonPrimitive("reset1")))
        ActivityScenario.launch<ChangeForgottenPasswordActivity>(
            ChangeForgottenPasswordActivity.newIntent(ApplicationProvider.getApplicationContext(), "reset1"),
        )
        // The bullet form means the rule is not met yet.
        rule.waitUntil(10_000) { "• At least 8 characters" in AppStart.texts(rule) }

        // 12 characters meet the length rule but include no digit.
        rule.onNodeWithText("New password").performTextInput("new-password")
        rule.onNodeWithText("✓ At least 8 characters").assertExists()
        rule.onNodeWithText("CONFIRM").assertIsNotEnabled()
        // performTextInput appends, so the field now holds "new-password1".
        rule.onNodeWithText("New password").performTextInput("1")
        rule.onNodeWithText("✓ At least one digit").assertExists()
        rule.onNodeWithText("CONFIRM").assertIsEnabled().performClick()

        AppStart.waitForStarted(rule, HomeActivity::class.java)
        assertEquals("new-password1", server.collection("users").first().string("password"))
    }
}
