package com.m360.android.login

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.di.AndroidSettings
import com.m360.android.start.AppStart
import com.m360.android.ui.debug.view.DebugActivity
import com.m360.android.ui.home.HomeActivity
import com.m360.android.ui.landing.view.LandingActivity
import com.m360.mobile.util.network.SettingsUrlConfigProvider
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * C4: the debug screen changes the API environment and port in the settings and the debug config
 * values, and logs in with a token, restarting the app from its launcher.
 */
@RunWith(RobolectricTestRunner::class)
class DebugScreenTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun changesTheServerSettingsAndLogsInWithAToken() {
        val settings = AndroidSettings(ApplicationProvider.getApplicationContext())
        ActivityScenario.launch(DebugActivity::class.java)
        // The radio buttons: production, e2e.
        rule.onAllNodes(isSelectable())[1].performClick()
        assertEquals("e2e", settings.readString(SettingsUrlConfigProvider.API_ENVIRONMENT_KEY))
        rule.onNodeWithText("API container port").performTextReplacement("8123")
        assertEquals("http://127.0.0.1:8123/", settings.readString(SettingsUrlConfigProvider.API_URL_KEY))

        // A config value of the debug source: the switch shows the value read back.
        rule.onAllNodes(isToggleable())[0].performScrollTo().performClick().assertIsOn()

        rule.onNodeWithText("Login token").performScrollTo().performTextInput(server.issueToken("user1"))
        rule.onNodeWithText("Log in with token").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(LandingActivity::class.java.name, AppStart.nextStarted()?.component?.className)
        AppStart.launch().onActivity { assertEquals(HomeActivity::class.java, it.javaClass) }
    }
}
