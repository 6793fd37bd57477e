/*
 * Drives the program modules screen, a ViewPager of module pages whose position shows as a count
 * such as 2/4, using view lookups for the pager and a Compose rule for the module pages. Tests
 * open it at a course or a module position, cause a load error by removing the program from the
 * server, switch a course's language, and follow classroom and webinar modules through their start
 * dialog to the calendar intent. The last test starts the course player for a result and feeds a
 * finished-course result back to check that the pager moves on.
 */
package com.m360.android.ui.program.modules

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.m360.android.R
import com.m360.android.ui.program.ProgramScreens
import com.m360.android.ui.program.ProgramScreens.texts
import com.m360.android.ui.program.ProgramScreens.waitUntil
import com.m360.android.ui.program.modules.view.ProgramModulesActivity
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProgramModulesActivityTest {

    /**
     * An empty Compose rule hosts no content itself; it reads the Compose content of activities
     * launched through ActivityScenario.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    /** P6: an error, then retry; the course's page; the page kept across re-creation; back. */
    @Test
    fun showsTheModulePageKeepsItAndRetries() {
        ProgramScreens.logIn(server)
        val programs = server.collection("programs")
        // program1 is taken out so the first load fails and shows Try again, then put back at
        // index 0 before the retry.
        val program = programs.removeAt(0)
        val scenario = ActivityScenario.launch<ProgramModulesActivity>(ProgramModulesActivity.createIntent(context, "program1", courseId = "course2"))
        scenario.onActivity { activity ->
            waitUntil { "Try again" in texts(activity) }
            programs.add(0, program)
            ProgramScreens.view(activity, "Try again").performClick()
            // courseId course2 opens on the second of four pages.
            waitUntil { "2/4" in texts(activity) && "First aid" in texts(activity) }
            // Index 3 is the fourth page; after recreate the screen must show 4/4, so the chosen
            // page survives re-creation.
            activity.findViewById<ViewPager>(R.id.contentView).currentItem = 3
        }
        scenario.recreate()
        scenario.onActivity { activity ->
            waitUntil { "4/4" in texts(activity) }
            activity.findViewById<android.view.View>(R.id.backView).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    /** P6: a classroom module starts after the leave-the-app confirmation (the map), a webinar opens its link; each goes to the calendar. */
    @Test
    fun classroomAndWebinarModulesStartAndGoToTheCalendar() {
        ProgramScreens.logIn(server)
        // modulePosition 2 counts from zero, so the screen opens on 3/4.
        val scenario = ActivityScenario.launch<ProgramModulesActivity>(ProgramModulesActivity.createIntent(context, "program1", modulePosition = 2))
        scenario.onActivity { activity -> waitUntil { "3/4" in texts(activity) } }
        startAndAddToCalendar("ITINERARY")
        // nextStartedActivity returns the most recently started intent first, so the calendar
        // insert with the module's title is read before the map intent started by the dialog.
        assertEquals("Negotiation workshop", shadowOf(context).nextStartedActivity.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("geo:0,0?q=1%20Example%20Street%2C%20Sampletown", shadowOf(context).nextStartedActivity.dataString)

        // Moves the pager to the fourth module, the webinar.
        scenario.onActivity { activity -> activity.findViewById<ViewPager>(R.id.contentView).currentItem = 3 }
        startAndAddToCalendar("JOIN THE WEBINAR")
        val event = shadowOf(context).nextStartedActivity
        // The webinar's calendar event is an insert whose location is its meeting link, and the
        // earlier intent opens that same link.
        assertEquals(Intent.ACTION_INSERT, event.action)
        assertEquals("https://meet.example.com/debrief", event.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        assertEquals("https://meet.example.com/debrief", shadowOf(context).nextStartedActivity.dataString)
    }

    /**
     * Clicks the start button, confirms the dialog it opens, then idles the main looper so the
     * add-to-calendar button is in place before it is clicked.
     */
    private fun startAndAddToCalendar(start: String) {
        // fetchSemanticsNodes does not fail when nothing matches, so waitUntil keeps polling for
        // up to 10 seconds instead of failing at once.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(start).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(start).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        rule.onNodeWithText("ADD TO CALENDAR").performClick()
    }
    /** P6: a course module's page offers its other languages; choosing one shows the course in it. */
    @Test
    fun courseModuleIsShownInTheChosenLanguage() {
        ProgramScreens.logIn(server)
        ActivityScenario.launch<ProgramModulesActivity>(ProgramModulesActivity.createIntent(context, "program1", courseId = "course2")).onActivity { activity ->
            waitUntil { "First aid" in texts(activity) && "fr" in texts(activity) }
            ProgramScreens.view(activity, "fr").performClick()
            // After choosing fr the French title shows and en is offered in its place.
            waitUntil { "Premiers secours" in texts(activity) && "en" in texts(activity) }
        }
    }

    /** P6: a course module starts the player; back from it with the course finished, the next module shows. */
    @Test
    fun aCourseFinishedInThePlayerMovesToTheNextModule() {
        ProgramScreens.logIn(server)
        val scenario = ActivityScenario.launch<ProgramModulesActivity>(ProgramModulesActivity.createIntent(context, "program1", courseId = "course2"))
        scenario.onActivity {
            waitUntil { "2/4" in texts(it) }
            // Only the visible page's fragment is resumed; Start is searched in its view so
            // buttons on other pages are skipped.
            val page = it.supportFragmentManager.fragments.single { page -> page.isResumed }
            ProgramScreens.find(page.requireView(), "Start")!!.performClick()
            val player = shadowOf(it).nextStartedActivityForResult
            // This request code must match the one handed to callOnActivityResult below.
            assertEquals(7827, player.requestCode)
            assertEquals("course2", player.intent.getStringExtra("courseId"))
        }
        // Moving down to STARTED pauses the activity, so the result arrives while it is paused and
        // before it resumes.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.onActivity {
            shadowOf(it).callOnActivityResult(7827, Activity.RESULT_OK, Intent().putExtra("extra_course_finished_in_player", true))
        }
        scenario.moveToState(Lifecycle.State.RESUMED)
        // Resuming after a finished-course result must show the next module, 3/4.
        scenario.onActivity { waitUntil { "3/4" in texts(it) } }
    }
}
