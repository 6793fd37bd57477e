/*
 * Logs in through the password interactor taken from the global Koin container, checks that a
 * launch lands on home, then runs the logout interactor and checks that the next launch lands on
 * login. Between the two launches, the stub server's recorded requests must include a logout call
 * for user1. The last steps open the password form and type only the start of the address,
 * expecting the earlier login to be offered as a suggestion.
 */
package com.m360.android.login

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.m360.android.login.ui.login.LoginActivity
import com.m360.android.start.AppStart
import com.m360.android.ui.home.HomeActivity
import com.m360.mobile.login.core.interactor.LoginWithPasswordInteractor
import com.m360.mobile.login.core.interactor.LogoutInteractor
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * L9: logging out tells the server and forgets the tokens; the app then starts on login, which
 * suggests the logins known on this device.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun logoutShowsLogin() {
        val koin = GlobalContext.get()
        // runBlocking waits for the suspend login to finish, so the launch below starts already
        // logged in.
        runBlocking { koin.get<LoginWithPasswordInteractor>().execute("learner@example.com", "learner-password") }
        // Closing this scenario ends the home screen before the logout, so the next launch starts
        // on its own.
        AppStart.launch().onActivity { assertEquals(HomeActivity::class.java, it.javaClass) }.close()

        runBlocking { koin.get<LogoutInteractor>().execute() }
        assertTrue(server.received.any { it.path == "/auth/logout" && it.userId == "user1" })
        AppStart.launch().onActivity { assertEquals(LoginActivity::class.java, it.javaClass) }
        // The 10-second wait covers the login screen's text appearing after the launch has
        // returned.
        rule.waitUntil(10_000) { "LOG IN WITH A PASSWORD" in AppStart.texts(rule) }
        rule.onNodeWithText("LOG IN WITH A PASSWORD").performClick()
        rule.onNodeWithText("E-mail or login").performTextInput("learn")
        rule.onNodeWithText("learner@example.com").assertExists()
    }
}
