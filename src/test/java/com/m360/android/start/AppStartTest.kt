package com.m360.android.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.m360.android.login.ui.login.LoginActivity
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * C1: with no user logged in, the app starts on the login screen, which shows the login options
 * the server holds for the build's company.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun startsOnLoginWithTheCompanyLoginOptions() {
        AppStart.launch().onActivity { assertEquals(LoginActivity::class.java, it.javaClass) }

        // The company's single SSO provider names the SSO button; it also allows passwords and
        // login links.
        rule.waitUntil(10_000) { "EXAMPLE IDENTITY" in AppStart.texts(rule) }
        val texts = AppStart.texts(rule)
        assertTrue(texts.toString(), "LOG IN WITH A PASSWORD" in texts)
        assertTrue(texts.toString(), "Get a login link by e-mail" in texts)
        assertTrue(server.received.any { it.path == "/auth/login-details" && it.query["companyId"] == "company1" })
    }
}
