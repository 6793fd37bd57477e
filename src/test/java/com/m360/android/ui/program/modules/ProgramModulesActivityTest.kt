package com.m360.android.ui.program.modules

import android.app.Application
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramModulesActivityTest {

    private val server: StubServer = TestServer.start()
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    /** P6: an error, then retry; the course's page; the page kept across re-creation; back. */
    @Test
    fun showsTheModulePageKeepsItAndRetries() {
        ProgramScreens.logIn(server)
        val programs = server.collection("programs")
        val program = programs.removeAt(0)
        val scenario = ActivityScenario.launch<ProgramModulesActivity>(ProgramModulesActivity.createIntent(context, "program1", courseId = "course2"))
        scenario.onActivity { activity ->
            waitUntil { "Try again" in texts(activity) }
            programs.add(0, program)
            ProgramScreens.view(activity, "Try again").performClick()
            waitUntil { "2/4" in texts(activity) && "First aid" in texts(activity) }
            activity.findViewById<ViewPager>(R.id.contentView).currentItem = 3
        }
        scenario.recreate()
        scenario.onActivity { activity ->
            waitUntil { "4/4" in texts(activity) }
            activity.findViewById<android.view.View>(R.id.backView).performClick()
            assertTrue(activity.isFinishing)
        }
    }
}
