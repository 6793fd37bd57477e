/*
 * Launches the start screen in a build marked debuggable, opens each way of logging in and goes
 * back, then simulates losing the network and finally taps the debug entry. Back presses go
 * through the activity's OnBackPressedDispatcher, so navigation inside the screen is exercised
 * without finishing the activity. Only the intent for the debug screen is checked; that screen is
 * never launched.
 */
package com.m360.android.login

import android.app.Application
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.m360.android.start.AppStart
import com.m360.android.ui.debug.view.DebugActivity
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * L1: the start screen switches to a way of logging in and back, follows the network, and opens
 * the debug screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartLoginTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun switchesBetweenTheWaysToLogInAndOpensDebug() {
        // A debug build shows the debug button.
        ApplicationProvider.getApplicationContext<Application>().applicationInfo.run { flags = flags or ApplicationInfo.FLAG_DEBUGGABLE }
        val scenario = AppStart.launch()
        // The SSO button's label is the signal that the start screen has loaded.
        rule.waitUntil(10_000) { "EXAMPLE IDENTITY" in AppStart.texts(rule) }

        rule.onNodeWithText("LOG IN WITH A PASSWORD").performClick()
        rule.onNodeWithText("Log in with your password").assertExists()
        scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("Get a login link by e-mail").performScrollTo().performClick()
        // On the link form the password button is gone, which shows the form replaced the start
        // choices.
        rule.onNodeWithText("LOG IN WITH A PASSWORD").assertDoesNotExist()
        scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }

        // Offline, a banner replaces the SSO button.
        val connectivity = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java))
        // Both the active network query and each registered callback are told the network is gone,
        // so the screen sees it offline whichever of the two it reads.
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(0)) }
        rule.onNodeWithText("You are offline. Connect to the internet to log in.").assertExists()
        rule.onNodeWithText("EXAMPLE IDENTITY").assertDoesNotExist()

        // Scroll first, since the entry may sit below the visible area.
        rule.onNodeWithText("Debug").performScrollTo().performClick()
        assertEquals(DebugActivity::class.java.name, AppStart.nextStarted()?.component?.className)
    }
}
