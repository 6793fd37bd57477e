/*
 * Opens the account creation activity from a sign token against a stub server and fills its form
 * through test tags. fillAndConfirm types the names and password, ticks the terms box and presses
 * create. It skips the first name when that is empty, so the required-field error can appear. The
 * first test then adds the missing name and expects home to start and the newest stored user to
 * carry it. The second uses a token whose company forces SSO, dismisses the dialog and expects
 * login to start next.
 */
package com.m360.android.login

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.login.ui.accountcreation.AccountCreationActivity
import com.m360.android.login.ui.login.LoginActivity
import com.m360.android.start.AppStart
import com.m360.android.ui.home.HomeActivity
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
 * L8: an invitation's sign token opens the form; the form is checked, the account created and
 * logged in; a company that forces SSO says so and leads to login.
 */
@RunWith(RobolectricTestRunner::class)
class AccountCreationTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    private fun open(signToken: String) = ActivityScenario.launch<AccountCreationActivity>(
        AccountCreationActivity.newIntent(ApplicationProvider.getApplicationContext(), signToken),
    )

    private fun fillAndConfirm(firstName: String, password: String) {
        // An empty first name leaves the field untouched, so the form fails its check.
        if (firstName.isNotEmpty()) rule.onNodeWithTag("firstName").performTextInput(firstName)
        rule.onNodeWithTag("lastName").performTextInput("Newcomer")
        rule.onNodeWithTag("password").performTextInput(password)
        // The tag sits on a node merged into its row, hence useUnmergedTree; the scroll brings it
        // into view.
        rule.onNodeWithTag("termsOfUseCheckBox", useUnmergedTree = true).performScrollTo().performClick()
        rule.onNodeWithText("CREATE MY ACCOUNT").performScrollTo().performClick()
    }

    @Test
    fun invitationCreatesTheAccountAndLogsIn() {
        open("sign1")
        fillAndConfirm(firstName = "", password = "newcomer-password")
        rule.onNodeWithText("Required").assertExists()

        // Only the first name is added; the other fields keep what was typed.
        rule.onNodeWithTag("firstName").performTextInput("Nina")
        rule.onNodeWithText("CREATE MY ACCOUNT").performScrollTo().performClick()
        AppStart.waitForStarted(rule, HomeActivity::class.java)
        // last() is the user just created by the form.
        assertEquals("Nina", server.collection("users").last().string("firstName"))
    }

    @Test
    fun companyThatForcesSsoSendsToLogin() {
        open("sign2")
        fillAndConfirm(firstName = "Nina", password = "newcomer-password")
        rule.waitUntil(10_000) { "OK" in AppStart.texts(rule) }
        rule.onNodeWithText("OK").performClick()
        // Lets the dialog's click finish before reading the next started activity.
        rule.waitForIdle()
        assertEquals(LoginActivity::class.java.name, AppStart.nextStarted()?.component?.className)
    }
}
