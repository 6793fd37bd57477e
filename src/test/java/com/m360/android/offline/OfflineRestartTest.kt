package com.m360.android.offline

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.player.courseplayer.ui.view.CoursePlayerActivity
import com.m360.android.player.logIn
import com.m360.android.player.pagerOf
import com.m360.android.player.texts
import com.m360.android.player.waitUntil
import com.m360.android.ui.program.ProgramScreens
import com.m360.android.ui.program.main.view.ProgramActivity
import com.m360.test.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The logged-in user is kept on the device: after a restart with no network, a downloaded program
 * and its course still open.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineRestartTest {

    @Test
    fun aDownloadedProgramOpensAfterARestartWithoutNetwork() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestServer.start().also(::logIn).run {
            ProgramScreens.download(app, "program1")
            stop()
        }
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.onCreate() // as a new process: Koin, and the account repository with it, built anew

        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(app, "program1")).onActivity { activity ->
            waitUntil { "Onboarding program" in ProgramScreens.texts(activity) }
        }
        val pager = pagerOf(ActivityScenario.launch(CoursePlayerActivity.newIntent(app, "course1", restart = false)))
        waitUntil { "Fire exits\n\nEvery floor has two exits." in texts(pager) }
    }
}
