/*
 * Exercises the program screen's post feed: a failed page and its retry, paging at the end,
 * writing a post, opening comments, attachments and course previews, and the per-post actions
 * sheet. launch logs in and opens program1, show scrolls the RecyclerView from its last item
 * upward until a text appears, and inPost finds a view inside one post's card by that post's text.
 * Server collections are edited before or during a test to set up each case; the server's stored
 * documents and received requests are checked afterwards. Robolectric does not start activities on
 * its own, so started intents are read from shadows and results are fed back by hand.
 */
package com.m360.android.ui.program.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.R
import com.m360.android.forum.ui.createpost.view.CreatePostActivity
import com.m360.android.forum.ui.forum.view.ForumFragment
import com.m360.android.forum.ui.forum.view.PlayerForumActivity
import com.m360.android.player.courseplayer.ui.view.CoursePlayerActivity
import com.m360.android.ui.program.ProgramScreens
import com.m360.android.ui.program.ProgramScreens.texts
import com.m360.android.ui.program.ProgramScreens.waitUntil
import com.m360.android.ui.program.main.view.ProgramActivity
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProgramFeedTest {

    private val server: StubServer = TestServer.start()
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    /**
     * Logs in before launching, then runs test inside onActivity on the main thread with the
     * launched ProgramActivity.
     */
    private fun launch(test: (ProgramActivity) -> Unit) {
        ProgramScreens.logIn(server)
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program1")).onActivity(test)
    }

    /** Scrolls the screen from its end (where the feed loads more) back up until [text] shows. */
    private fun show(activity: ProgramActivity, text: String) = waitUntil {
        // Looked up inside the wait, so each retry uses the adapter's current item count, which
        // grows as pages load.
        val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerView)
        (recyclerView.adapter!!.itemCount - 1 downTo 0).any { position ->
            recyclerView.scrollToPosition(position)
            // Idling the main looper after each scroll lets the RecyclerView bind the rows at that
            // position before the texts are read; any stops at the first position where the text
            // shows.
            shadowOf(Looper.getMainLooper()).idle()
            text in texts(activity)
        }
    }

    /** The view of [id] in the card of the post that says [content]. */
    private fun inPost(activity: ProgramActivity, content: String, id: Int): View =
        (ProgramScreens.view(activity, content).parent as View).findViewById(id)

    /** Feed #19, #20: a feed that failed shows a retry that reloads it; its end loads the next page. */
    @Test
    fun retriesAfterAnErrorAndLoadsMoreAtTheEnd() {
        // Each of the ten added posts copies posts[0] and overrides _id, content and date, with
        // dates 1 to 10, so these posts sort below the rest and Old post 1 is the oldest.
        val posts = server.collection("posts")
        (1..10).forEach { posts += JsonObject(posts[0] + mapOf("_id" to JsonPrimitive("old$it"), "content" to JsonPrimitive("Old post $it"), "date" to JsonPrimitive(it))) }
        // A post without author nor content: the app can't read the page that holds it.
        posts += buildJsonObject { put("_id", "broken"); put("collection", "programSessions"); put("collectionId", "program1"); put("date", 2_000_000_000_000L) }
        // Try again shows first because of the broken post; removing that post from the server
        // before the click lets the retried load succeed.
        launch { activity ->
            show(activity, "Try again")
            posts.removeAll { it.string("_id") == "broken" }
            ProgramScreens.view(activity, "Try again").performClick()
            // Old post 1 shows only after the feed's end loads a further page, and the server must
            // have received a /posts request whose page query is 1.
            show(activity, "Old post 1")
            assertTrue(server.received.any { it.path == "/posts" && it.query["page"] == "1" })
        }
    }

    /** Feed #23, #24: a written post shows in the feed; a post on a course element opens its comments, whose new count shows. */
    @Test
    fun createsAPostAndOpensAPostsComments() = launch { activity ->
        show(activity, "Write a post…")
        ProgramScreens.view(activity, "Write a post…").performClick()
        // The editor is started for a result; its intent is taken from the shadow and used to
        // build and set up a real CreatePostActivity.
        val editor = shadowOf(activity).nextStartedActivityForResult
        val createPost = Robolectric.buildActivity(CreatePostActivity::class.java, editor.intent).setup().get()
        createPost.findViewById<EditText>(R.id.create_post_content).setText("Where do we meet?")
        ProgramScreens.view(createPost, "Publish").performClick()
        // Publishing finishes the editor; the new post is then the last one in the server's posts
        // collection.
        waitUntil { createPost.isFinishing }
        val created = server.collection("posts").last()
        // The stored post must be in program1's session collection, written by user1, with the
        // typed content.
        assertEquals(listOf("programSessions", "program1", "user1", "Where do we meet?"), listOf("collection", "collectionId", "author", "content").map { created.string(it) })
        // Robolectric does not deliver the editor's result, so its result code and intent are
        // handed to the feed before waiting for the new post.
        shadowOf(activity).receiveResult(editor.intent, shadowOf(createPost).resultCode, shadowOf(createPost).resultIntent)
        waitUntil { "Where do we meet?" in texts(activity) }

        show(activity, "Is exit B open at night?")
        // The comment button of post4's card must start PlayerForumActivity for element1.
        inPost(activity, "Is exit B open at night?", R.id.post_comment_cta).performClick()
        val comments = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PlayerForumActivity::class.java.name, comments.intent.component?.className)
        assertEquals("element1", comments.intent.getStringExtra(PlayerForumActivity.BUNDLE_ACTIVITY_ID))
        // Feeding back an OK result with a reply count of 2 must make the card read 2 replies.
        shadowOf(activity).receiveResult(comments.intent, Activity.RESULT_OK, Intent().putExtra(ForumFragment.EXTRA_REPLY_COUNT, 2))
        show(activity, "2 replies")
    }

    /** A post's attachment opens in the media preview, its course-element preview opens the element's course. */
    @Test
    fun opensAPostsAttachmentAndCourse() {
        val posts = server.collection("posts")
        // post4 is the post whose text is Is exit B open at night?; JsonObject cannot be changed
        // in place, so a copy with attachment media1 replaces it before launch.
        val index = posts.indexOfFirst { it.string("_id") == "post4" }
        posts[index] = JsonObject(posts[index] + ("attachment" to JsonPrimitive("media1")))
        launch { activity ->
            show(activity, "Is exit B open at night?")
            inPost(activity, "Is exit B open at night?", R.id.post_attachment).performClick()
            // The attachment starts an activity whose data ends with the media's file path on the
            // server.
            assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("/medias/media1/file"))
            (inPost(activity, "Is exit B open at night?", R.id.post_previews) as ViewGroup).getChildAt(0).performClick()
            // The first child of the previews group starts CoursePlayerActivity with course1 in
            // its courseId extra.
            val course = shadowOf(activity).nextStartedActivity
            assertEquals(CoursePlayerActivity::class.java.name, course.component?.className)
            assertEquals("course1", course.getStringExtra("courseId"))
        }
    }

    /** Feed #21, #22: the actions sheet reports a post, pins it and blocks its author on the server, each told by a toast. */
    @Test
    fun postActionsReachTheServer() = launch { activity ->
        fun act(action: String, toast: String) {
            // act repeats the same steps for each action: scroll to post4's card, open its actions
            // sheet, click the action and wait for the matching toast.
            show(activity, "Is exit B open at night?")
            inPost(activity, "Is exit B open at night?", R.id.post_actions).performClick()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // find searches the dialog's own decor view, since the sheet's rows are not in the
            // activity's view tree.
            ProgramScreens.find(ShadowDialog.getLatestDialog().window!!.decorView, action)!!.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == toast }
        }
        act("Report the post", "Post reported")
        // The report is stored against post4 with the reporting user, user1.
        assertEquals("user1", server.collection("postReports").single { it.string("postId") == "post4" }.string("userId"))
        act("Pin the post", "Post pinned")
        // Pinning must set a pinnedDate on post4.
        assertNotNull(server.collection("posts").single { it.string("_id") == "post4" }["pinnedDate"])
        act("Block the author", "Author blocked")
        // single() also checks that user2 is the only blocked user stored.
        assertEquals("user2", server.collection("blockedUsers").single().string("blockedId"))
        // Hello program must still show while post4, written by the blocked user, disappears from
        // the feed.
        show(activity, "Hello program")
        waitUntil { "Is exit B open at night?" !in texts(activity) }
    }
}
