package com.m360.android.ui.program.main

import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.ui.program.ProgramScreens
import com.m360.android.ui.program.ProgramScreens.texts
import com.m360.android.ui.program.ProgramScreens.waitUntil
import com.m360.android.ui.program.main.view.ProgramActivity
import com.m360.android.ui.program.members.view.ProgramMemberListActivity
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgramActivityTest {

    private val server: StubServer = TestServer.start()
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    /** P1: the program's header and agenda show from the server; the members count opens the members. */
    @Test
    fun loadsTheProgramAndOpensItsMembers() {
        ProgramScreens.logIn(server)
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program1")).onActivity { activity ->
            waitUntil { "2 members" in texts(activity) }
            val texts = texts(activity)
            assertTrue(texts.toString(), texts.containsAll(listOf("Onboarding program", "Ada Author", "Safety basics", "First aid", "Start")))

            ProgramScreens.view(activity, "2 members").performClick()
            val next = shadowOf(context).nextStartedActivity
            assertEquals(ProgramMemberListActivity::class.java.name, next.component?.className)
        }
    }
}
