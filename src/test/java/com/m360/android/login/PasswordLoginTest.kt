/*
 * Opens the app with a program deep link while logged out, fails one login on purpose, then logs
 * in and follows the activities started afterwards. The second test edits the stub server's first
 * user record before launch, so that the same login lands on the password-change screen instead of
 * home. Each test gets its own stub server, stopped after it.
 */
package com.m360.android.login

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.m360.android.login.ui.changepassword.ChangePasswordActivity
import com.m360.android.start.AppStart
import com.m360.android.ui.home.HomeActivity
import com.m360.android.ui.program.main.view.ProgramActivity
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * L2: the server checks the login and password; a logged-in user reaches home, then the screen of
 * the deep link the app was opened with (its program), and stays logged in.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun wrongPasswordShowsItsErrorRightOneOpensHomeThenTheLink() {
        AppStart.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.learning.example/programs/program1")))
        rule.waitUntil(10_000) { "LOG IN WITH A PASSWORD" in AppStart.texts(rule) }
        // This banner shows the login screen was opened for the pending link rather than from a
        // plain start.
        rule.onNodeWithText("Log in to open the link").assertExists()
        rule.onNodeWithText("LOG IN WITH A PASSWORD").performClick()

        rule.onNodeWithText("E-mail or login").performTextInput("learner@example.com")
        rule.onNodeWithText("Password").performTextInput("wrong")
        rule.onNodeWithText("LOG IN").performClick()
        rule.waitUntil(10_000) { "Wrong login or password" in AppStart.texts(rule) }

        // Replacement, not input, so the wrong password is cleared rather than having the right
        // one appended to it.
        rule.onNodeWithText("Password").performTextReplacement("learner-password")
        rule.onNodeWithText("LOG IN").performClick()
        // Home, then the link's program over it (the last started comes first).
        val program = AppStart.waitForStarted(rule, ProgramActivity::class.java)
        // The link's path ends in program1, and that id must reach the program screen as its
        // extra.
        assertEquals("program1", program.getStringExtra("programId"))
        assertEquals(HomeActivity::class.java.name, AppStart.nextStarted()?.component?.className)

        // A new launch going straight to home shows the login outlasted the activities it started.
        AppStart.launch().onActivity { assertEquals(HomeActivity::class.java, it.javaClass) }
    }

    @Test
    fun serverAskingForANewPasswordOpensThePasswordChange() {
        val users = server.collection("users")
        // JsonObject is read-only, so a copy with needsPasswordUpdate added replaces the record;
        // this must happen before the login request reaches the server.
        users[0] = JsonObject(users[0] + ("needsPasswordUpdate" to JsonPrimitive(true)))
        AppStart.launch()
        rule.waitUntil(10_000) { "LOG IN WITH A PASSWORD" in AppStart.texts(rule) }
        rule.onNodeWithText("LOG IN WITH A PASSWORD").performClick()
        rule.onNodeWithText("E-mail or login").performTextInput("learner@example.com")
        rule.onNodeWithText("Password").performTextInput("learner-password")
        rule.onNodeWithText("LOG IN").performClick()
        AppStart.waitForStarted(rule, ChangePasswordActivity::class.java)
    }
}
