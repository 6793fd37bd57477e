/*
 * Drives the program screen's download button with Robolectric against a test server, checking
 * both the button's label and the files on disk. Each test logs in, sets the free space reported
 * for the root path, launches ProgramActivity for program1 and clicks by visible text. It waits
 * with waitUntil for each label before the next click. The course1 directory is resolved through
 * the FilePathProvider held in Koin before launch, so each check reads the directory that provider
 * gives.
 */
package com.m360.android.ui.program.main

import android.app.Application
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.ui.program.ProgramScreens
import com.m360.android.ui.program.ProgramScreens.texts
import com.m360.android.ui.program.ProgramScreens.waitUntil
import com.m360.android.ui.program.main.view.ProgramActivity
import com.m360.mobile.media.data.FilePathProvider
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProgramDownloadTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own started
     * server, which tearDown stops afterwards.
     */
    private val server: StubServer = TestServer.start()
    /**
     * A getter, so the application context is fetched on every access rather than once when the
     * instance is built.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    /** P3: cancel stops a download; download fetches the modules' course files and stays downloaded on return; delete removes them. */
    @Test
    fun downloadsTheProgramThenDeletesIt() {
        ProgramScreens.logIn(server)
        // Registers 100 blocks in total, 100 free and 100 available on the root path, so the space
        // check does not stop the download here.
        ShadowStatFs.registerStats("/", 100, 100, 100)
        // Resolved once before both launches, so the same directory is checked after the download
        // and again after the delete.
        val directory = File(KoinPlatform.getKoin().get<FilePathProvider>().getCourseDirectoryPath("course1"))
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program1")).onActivity { activity ->
            waitUntil { "Download" in texts(activity) }
            ProgramScreens.view(activity, "Download").performClick()
            waitUntil { "Downloading… (cancel)" in texts(activity) }
            // Cancels the first download; the label must return to Download before the second
            // click, which is left to finish.
            ProgramScreens.view(activity, "Downloading… (cancel)").performClick()
            waitUntil { "Download" in texts(activity) }
            ProgramScreens.view(activity, "Download").performClick()
            waitUntil { "Downloaded (delete)" in texts(activity) }
        }
        // single() fails if the directory holds anything but one file, so a file left behind by
        // the cancelled run would break this; the file's text is the course content served by the
        // server.
        assertEquals("Every floor has two exits.", directory.listFiles()!!.single().readText())
        // A fresh launch of the same program must still show the downloaded label, so that state
        // survives leaving the screen.
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program1")).onActivity { activity ->
            waitUntil { "Downloaded (delete)" in texts(activity) }
            ProgramScreens.view(activity, "Downloaded (delete)").performClick()
            waitUntil { "Download" in texts(activity) }
        }
        // listFiles returns null when the directory no longer exists, and orEmpty turns that into
        // an empty array so the check still passes.
        assertFalse(directory.listFiles().orEmpty().any())
    }

    /** P3: a media file the server doesn't have fails the download: nothing is written and the program stays downloadable. */
    @Test
    fun aFileMissingOnTheServerFailsTheDownload() {
        ProgramScreens.logIn(server)
        ShadowStatFs.registerStats("/", 100, 100, 100)
        // Emptying the medias collection leaves no media file for the app to fetch; the server
        // object is locked while its collection changes.
        synchronized(server) { server.collection("medias").clear() }
        val directory = File(KoinPlatform.getKoin().get<FilePathProvider>().getCourseDirectoryPath("course1"))
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program1")).onActivity { activity ->
            waitUntil { "Download" in texts(activity) }
            ProgramScreens.view(activity, "Download").performClick()
            // Any alert dialog counts as the failure being reported; its text is not checked here.
            waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
            assertTrue("Download" in texts(activity))
        }
        // The failed download must leave the course directory empty or absent.
        assertFalse(directory.listFiles().orEmpty().any())
    }

    /** P3: a file larger than the space left stops the download with the not-enough-space message. */
    @Test
    fun saysWhenTheDeviceHasNoRoom() {
        ProgramScreens.logIn(server)
        // Zero free and zero available blocks leave less room than any file needs.
        ShadowStatFs.registerStats("/", 100, 0, 0)
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program1")).onActivity { activity ->
            waitUntil { "Download" in texts(activity) }
            ProgramScreens.view(activity, "Download").performClick()
            waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
            // The dialog's shadow exposes its message, which must be the not-enough-space text.
            assertEquals("Not enough storage space to download this program.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
            assertTrue("Download" in texts(activity))
        }
    }
}
