/*
 * Opens the comments screen of a course question under Robolectric against a stub server seeded
 * with one comment by user1. It then goes through the attachment errors and a reply. Attachments
 * are picked by clicking the Attach button in the view tree and answering the recorded
 * activity-for-result request with a file URI, so no real picker runs. A 60 MB file hits the 50 MB
 * limit. Small files fail to upload while the API URL setting points at an address that cannot be
 * reached, and one uploads on retry once the URL is restored. The test sends the reply and checks
 * the stored post's attachment and the activity's result.
 */
package com.m360.android.forum

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.isVisible
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.m360.android.achievements.ui.update.AchievementsUpdateView
import com.m360.android.di.AndroidSettings
import com.m360.android.forum.ui.forum.view.ForumFragment
import com.m360.android.forum.ui.forum.view.PlayerForumActivity
import com.m360.android.start.AppStart
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.ApiTokens
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.mobile.util.network.SettingsUrlConfigProvider
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile

/**
 * R4: the comments of a course element, with a reply, its attachment and the achievements banner.
 */
@RunWith(RobolectricTestRunner::class)
class ForumTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()
    /**
     * Writes to these settings change the API URL key that the network configuration reads.
     */
    private val settings = AndroidSettings(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = server.stop()

    /**
     * Depth-first search: returns the view itself if it matches, else the first match among
     * children in order, else null.
     */
    private fun View.find(test: (View) -> Boolean): View? = when {
        test(this) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(test) }
        else -> null
    }

    private fun ActivityScenario<PlayerForumActivity>.pick(file: File) = onActivity { activity ->
        activity.window.decorView.find { it is Button && it.text == "Attach" }!!.performClick()
        // The pending request holds the intent and request code, which receiveResult needs to
        // route the result back to the screen.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * setLength gives the file its size without writing content, so large sizes cost no test time.
     */
    private fun file(name: String, size: Long) = File(ApplicationProvider.getApplicationContext<android.app.Application>().filesDir, name)
        .apply { RandomAccessFile(this, "rw").use { it.setLength(size) } }

    @Test
    fun showsTheCommentsSendsAReplyWithItsAttachmentAndReturnsTheReplyCount() {
        // The seeded comment is attached to question1, the element the screen opens.
        server.collection("posts") += buildJsonObject {
            put("_id", "comment1")
            put("collection", "questions")
            put("collectionId", "question1")
            put("author", "user1")
            put("content", "Which argument convinced you?")
        }
        GlobalContext.get().get<AuthenticationDelegate>().apiTokens = ApiTokens(server.issueToken("user1"))
        val scenario = ActivityScenario.launch<PlayerForumActivity>(
            PlayerForumActivity.newIntent(
                ApplicationProvider.getApplicationContext(), Id("question1"), CourseElement.Type.QUESTION, "course1", null, null,
            ),
        )
        rule.waitUntil(10_000) { "Which argument convinced you?" in AppStart.texts(rule) }
        // onActivity runs its block before returning, so shown holds the banner's visibility when
        // the lambda ends.
        rule.waitUntil(10_000) {
            var shown = false
            scenario.onActivity { shown = it.findViewById<AchievementsUpdateView>(R.id.achievementsUpdateView).isVisible }
            shown
        }

        // 60 × 1024 × 1024 = 62 914 560 bytes, over the 50 MB limit.
        scenario.pick(file("video.mp4", 60L * 1024 * 1024))
        rule.waitUntil(10_000) { "This file is too big: attachments are limited to 50 MB." in AppStart.texts(rule) }
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitUntil(10_000) { "This file is too big: attachments are limited to 50 MB." !in AppStart.texts(rule) }

        // An address that cannot be reached, so the next upload fails.
        settings.write(SettingsUrlConfigProvider.API_URL_KEY, "http://127.0.0.1:1/")
        scenario.pick(file("slides.pdf", 10))
        rule.waitUntil(10_000) { "The file could not be uploaded." in AppStart.texts(rule) }
        rule.onNodeWithContentDescription("Close").performClick()
        // After Close, the failed attachment's row with its progress disappears.
        rule.waitUntil(10_000) { "slides.pdf 0%" !in AppStart.texts(rule) }

        scenario.pick(file("notes.pdf", 10))
        rule.waitUntil(10_000) { "The file could not be uploaded." in AppStart.texts(rule) }
        // The URL is restored before retrying, so the same file now uploads.
        settings.write(SettingsUrlConfigProvider.API_URL_KEY, server.url)
        rule.onNodeWithText("RETRY").performClick()
        rule.waitUntil(10_000) { server.collection("medias").any { it.string("name") == "notes.pdf" } }

        scenario.onActivity {
            (it.window.decorView.find { view -> view is MentionsEditText } as MentionsEditText).setText("The price argument")
            it.window.decorView.find { view -> view is Button && view.text == "Send" }!!.performClick()
        }
        rule.waitUntil(10_000) { "The price argument" in AppStart.texts(rule) }
        val media = server.collection("medias").single { it.string("name") == "notes.pdf" }
        // The newest post must reference the uploaded media by its _id.
        assertEquals(media.string("_id"), server.collection("posts").last().string("attachment"))
        scenario.onActivity {
            assertEquals(Activity.RESULT_OK, shadowOf(it).resultCode)
            // The result intent must carry 2 in the reply-count extra; the 0 default would mean
            // the extra is missing.
            assertEquals(2, shadowOf(it).resultIntent.getIntExtra(ForumFragment.EXTRA_REPLY_COUNT, 0))
        }
        // The sent reply shows its attachment's name.
        assertTrue("notes.pdf" in AppStart.texts(rule))
    }
}
