package com.m360.android.offline

import com.m360.android.offline.download.core.CourseDownloadInteractor
import com.m360.android.offline.sync.core.interactor.DeleteOfflineCourseInteractor
import com.m360.android.player.logIn
import com.m360.mobile.media.data.FilePathProvider
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/**
 * C5: a course downloaded for offline use has its media files, from the server, in the course's
 * directory; deleting it removes them.
 */
@RunWith(RobolectricTestRunner::class)
class CourseDownloadTest {

    private val server: StubServer = TestServer.start().also(::logIn)

    @After
    fun tearDown() = server.stop()

    @Test
    fun downloadsTheCourseMediaFilesThenDeletesThem() = runBlocking {
        val koin = KoinPlatform.getKoin()
        ShadowStatFs.registerStats("/", 100, 100, 100)
        val directory = File(koin.get<FilePathProvider>().getCourseDirectoryPath("course1"))

        assertTrue(koin.get<CourseDownloadInteractor>().execute("course1"))

        // Named after the media, with an extension of its content type (text/plain).
        val file = directory.listFiles()!!.single()
        assertTrue(file.name, file.name.startsWith("media1."))
        assertEquals("Every floor has two exits.", file.readText())
        assertTrue(server.received.any { it.path == "/medias/media1/file" && it.userId == "user1" })

        koin.get<DeleteOfflineCourseInteractor>().execute("course1")
        assertFalse(file.exists())
    }
}
