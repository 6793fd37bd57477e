package com.m360.android.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.ui.landing.view.LandingActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Starts the app as the launcher does: the launcher Activity, then the screen it opens.
 */
object AppStart {

    /** Launches the launcher (with [intent], a deep link for example), then the Activity it starts (returned). */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): ActivityScenario<Activity> {
        Robolectric.buildActivity(LandingActivity::class.java, intent).setup()
        return ActivityScenario.launch(nextStarted())
    }

    /** Waits until the app starts [activity] (other Activities it starts meanwhile are passed over). */
    fun waitForStarted(rule: ComposeTestRule, activity: Class<out Activity>): Intent {
        var started: Intent? = null
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            started = nextStarted()?.takeIf { it.component?.className == activity.name }
            started != null
        }
        return started!!
    }

    /** The Activity the app started last (an Intent, taken off the list), or null. */
    fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    /** Every text on screen, in order. */
    fun texts(rule: ComposeTestRule): List<String> =
        collect(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())

    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::collect)

    /** Saves a PNG of the view to target/screens/. */
    fun screenshot(view: View, name: String): File {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return File("target/screens/$name.png").apply {
            parentFile?.mkdirs()
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
