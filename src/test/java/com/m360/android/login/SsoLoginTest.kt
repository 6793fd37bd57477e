package com.m360.android.login

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.m360.android.start.AppStart
import com.m360.android.ui.home.HomeActivity
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/**
 * L3: the e-mail's SSO providers are looked up and listed; the chosen one opens in the browser,
 * whose sign-in page hands back a login link that the app trades for a login.
 */
@RunWith(RobolectricTestRunner::class)
class SsoLoginTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun pickedProviderSignsTheUserIn() {
        // A company with no SSO of its own: its users find theirs by e-mail.
        server.collection("companies")[0] = JsonObject(server.collection("companies")[0] - "ssos")
        AppStart.launch()
        rule.waitUntil(10_000) { "CONTINUE WITH SSO" in AppStart.texts(rule) }
        rule.onNodeWithText("CONTINUE WITH SSO").performClick()

        rule.onNodeWithText("E-mail or login").performTextInput("worker@corp.example")
        rule.onNodeWithText("LOG IN").performClick()
        rule.waitUntil(10_000) { "Corp Partners" in AppStart.texts(rule) }
        rule.onNodeWithText("Corp Partners").performClick()
        rule.waitForIdle()
        val browser = AppStart.nextStarted()
        assertEquals("${server.url}sso/sso3?login=worker@corp.example", browser?.data?.toString())

        val page = URL(browser?.data.toString()).readText()
        val link = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        AppStart.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        AppStart.waitForStarted(rule, HomeActivity::class.java)
    }
}
