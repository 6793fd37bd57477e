/*
 * Tests the program screen, a View-based Activity built on a RecyclerView, against the test
 * server. It covers the header, agenda and feed, the course module rows with the learner's
 * attempts, a program that lacks some fields, and the screens and links its rows open. Each test
 * logs user1 in through ProgramScreens and may edit the server's collections before launching
 * ProgramActivity for program1. All checks run inside onActivity and poll with
 * ProgramScreens.waitUntil, which idles the main looper between tries. Opened screens are not run:
 * their Intents are taken from the application shadow and checked by class, extra or data.
 */
package com.m360.android.ui.program.main

import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.R
import com.m360.android.ui.program.ProgramScreens
import com.m360.android.ui.program.ProgramScreens.texts
import com.m360.android.ui.program.ProgramScreens.waitUntil
import com.m360.android.ui.program.main.view.ProgramActivity
import com.m360.android.ui.program.members.view.ProgramMemberListActivity
import com.m360.android.ui.program.modules.view.ProgramModulesActivity
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgramActivityTest {

    /**
     * Each test instance starts its own server, so edits to its collections never reach another
     * test.
     */
    private val server: StubServer = TestServer.start()
    /**
     * The getter fetches the application context on each use.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    /** P1: the program's header, agenda and feed show from the server; the media opens its file, the members count the members. */
    @Test
    fun loadsTheProgramAndOpensItsMembers() {
        // Logging in before the launch lets the screen's first requests carry user1's token.
        ProgramScreens.logIn(server)
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program1")).onActivity { activity ->
            waitUntil { "2 members" in texts(activity) }
            val texts = texts(activity)
            // On failure, the message prints every text found on screen.
            assertTrue(texts.toString(), texts.containsAll(listOf("Onboarding program", "Ada Author", "Safety basics", "First aid", "Start")))

            val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerView)
            // The RecyclerView only binds rows near the visible area, so it is scrolled to the
            // last item, at itemCount - 1, to bind the feed.
            recyclerView.scrollToPosition(recyclerView.adapter!!.itemCount - 1)
            waitUntil { "Hello program" in texts(activity) }
            // Scrolling back to the top binds the header again, so the members text can be found
            // and clicked.
            recyclerView.scrollToPosition(0)
            waitUntil { "2 members" in texts(activity) }
            ProgramScreens.view(activity, "Your first weeks with us.").performClick()
            // Tapping the media's description opens its file; only the end of the Intent's data is
            // checked.
            assertTrue(shadowOf(context).nextStartedActivity.dataString!!.endsWith("/medias/media1/file"))
            ProgramScreens.view(activity, "2 members").performClick()
            val next = shadowOf(context).nextStartedActivity
            assertEquals(ProgramMemberListActivity::class.java.name, next.component?.className)
        }
    }

    /** Course module rows: the course's author and duration, the learner's attempts (course1's scored 90 against 80, course2's under way). */
    @Test
    fun courseModulesShowTheirCourseAndAttempts() {
        ProgramScreens.logIn(server)
        // The added attempt for course2 has progress 40, which the course2 row must show as 40 %.
        server.collection("attempts") += buildJsonObject {
            put("_id", "attempt3")
            put("courseId", "course2")
            put("authorId", "user1")
            put("progress", 40)
        }
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program1")).onActivity { activity ->
            waitUntil { "Ada Author · 15 min · Completed" in texts(activity) && "40 %" in texts(activity) }
        }
    }

    /** A program that the server sends without its modification date or skills opens all the same. */
    @Test
    fun opensAProgramWithoutModificationDateOrSkills() {
        ProgramScreens.logIn(server)
        val programs = server.collection("programs")
        // The map minus the two keys is wrapped in a JsonObject again so the collection keeps JSON
        // objects.
        programs[0] = JsonObject(programs[0] - "modifiedAt" - "skills")
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program1")).onActivity { activity ->
            waitUntil { "Onboarding program" in texts(activity) }
        }
    }

    /** P4: a course module opens the modules pager on it, a classroom module too; a slot's address opens the map, a link the web page. */
    @Test
    fun opensModulesAndPlaces() {
        ProgramScreens.logIn(server)
        val statuses = server.collection("programStatuses")
        // currentModule 3 is added to the first program status before the screen loads, and the
        // taps below run against that status.
        statuses[0] = JsonObject(statuses[0] + ("currentModule" to JsonPrimitive(3)))
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program1")).onActivity { activity ->
            waitUntil { "First aid" in texts(activity) }
            (ProgramScreens.view(activity, "First aid").parent as android.view.View).performClick()
            // The tap goes to the row's parent, and the started Intent must carry course2 as its
            // courseId extra.
            assertEquals("course2", shadowOf(context).nextStartedActivity.getStringExtra("courseId"))

            val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerView)
            // scrolled again each time: the slots may reach the list after the first scroll
            waitUntil {
                // Scrolling to position 8 is meant to bring the slot rows into view.
                recyclerView.scrollToPosition(8)
                "https://meet.example.com/debrief" in texts(activity)
            }
            ProgramScreens.view(activity, "Negotiation workshop").performClick()
            val module = shadowOf(context).nextStartedActivity
            assertEquals(ProgramModulesActivity::class.java.name, module.component?.className)
            // -1 is the default, so a missing modulePosition extra fails the check instead of
            // passing as 0.
            assertEquals(2, module.getIntExtra("modulePosition", -1))
            ProgramScreens.view(activity, "1 Example Street, Sampletown").performClick()
            // The address is put into a geo:0,0?q= URI with its spaces encoded as %20 and its
            // comma as %2C.
            assertEquals("geo:0,0?q=1%20Example%20Street%2C%20Sampletown", shadowOf(context).nextStartedActivity.dataString)
            ProgramScreens.view(activity, "https://meet.example.com/debrief").performClick()
            // A link opens an Intent whose data is the link itself, unchanged.
            assertEquals("https://meet.example.com/debrief", shadowOf(context).nextStartedActivity.dataString)
        }
    }
}
