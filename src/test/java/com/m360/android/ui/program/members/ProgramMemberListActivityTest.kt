/*
 * Checks the program member list: members under role headings in screen order, a reload after the
 * server's member list changes, a click opening a user profile, and the back button closing the
 * screen. The program's users are replaced on the server and onRefresh is called directly, so the
 * reload runs without a swipe gesture.
 */
package com.m360.android.ui.program.members

import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.R
import com.m360.android.ui.program.ProgramScreens
import com.m360.android.ui.program.ProgramScreens.texts
import com.m360.android.ui.program.ProgramScreens.waitUntil
import com.m360.android.ui.program.members.view.ProgramMemberListActivity
import com.m360.android.ui.userprofile.view.UserProfileActivity
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgramMemberListActivityTest {

    private val server: StubServer = TestServer.start()
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    /** P5: members under their roles, a pull reloads them, a member opens the profile, back closes. */
    @Test
    fun listsMembersByRoleRefreshesAndOpensAProfile() {
        ProgramScreens.logIn(server)
        ActivityScenario.launch<ProgramMemberListActivity>(ProgramMemberListActivity.Factory.createIntent(context, "program1")).onActivity { activity ->
            waitUntil { "Lea Learner" in texts(activity) }
            // The full text list in order: each role heading is followed by its members, under the
            // Members title.
            assertEquals(listOf("Members", "Author", "Ada Author", "Tutor", "Tom Tutor", "Learner", "Lea Learner"), texts(activity))

            val programs = server.collection("programs")
            // JsonObject cannot be changed in place, so programs[0] is replaced with a copy whose
            // users hold only tutor1.
            programs[0] = JsonObject(programs[0] + ("users" to JsonArray(listOf(JsonPrimitive("tutor1")))))
            activity.onRefresh()
            // Lea Learner must drop out after the reload, while the Author and Tutor sections stay
            // as before.
            waitUntil { "Lea Learner" !in texts(activity) }
            assertEquals(listOf("Members", "Author", "Ada Author", "Tutor", "Tom Tutor"), texts(activity))

            ProgramScreens.view(activity, "Tom Tutor").performClick()
            // Clicking a member starts UserProfileActivity, read from the application's started
            // activities.
            assertEquals(UserProfileActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
            activity.findViewById<android.view.View>(R.id.back).performClick()
            assertTrue(activity.isFinishing)
        }
    }
}
