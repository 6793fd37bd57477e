package com.m360.android.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.m360.test.TestServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the stand-in server, runs the app from its launcher, saves a
 * screenshot to target/screens/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val server = TestServer.start()
        val scenario = AppStart.launch()
        // Leaves time for the first calls to the server to come back.
        repeat(20) {
            Thread.sleep(100)
            rule.waitForIdle()
        }
        scenario.onActivity { println("screenshot: " + AppStart.screenshot(it.window.decorView, "start").path) }
        println("screen: " + AppStart.texts(rule).joinToString(" | "))
        server.stop()
    }
}
