/*
 * Reaches the group screen through the My groups navigator and reads it through its View
 * hierarchy: a polling helper collects the visible TextView texts, and a Compose query is used
 * only to pick the group. Each activity start is taken from the application's shadow and launched
 * by hand. The first test also hides the welcome message and relaunches the same group intent to
 * see it stay hidden. The second test reports a post through the actions dialog and checks the
 * stored report.
 */
package com.m360.android.mygroups

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.R
import com.m360.android.mygroups.ui.group.GroupActivity
import com.m360.android.mygroups.ui.groupmembers.GroupMembersActivity
import com.m360.android.ui.program.ProgramScreens
import com.m360.android.ui.userprofile.view.UserProfileActivity
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.search.navigation.MyGroupsNavigation
import com.m360.mobile.search.navigation.MyGroupsNavigator
import com.m360.mobile.util.network.ApiTokens
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * G1 and F1: My groups opens the group screen: its header, the welcome message above the feed's
 * post cards; "do not display again" is stored on the server; the members list by section, a
 * tap opens the user.
 */
@RunWith(RobolectricTestRunner::class)
class GroupScreenTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()
    /**
     * A getter, so each use fetches the current application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    @Test
    fun `my groups opens the group with its welcome message, post cards and members`() {
        // Tokens are set straight on the account repository, so the test starts logged in as user1
        // without going through the login screens.
        KoinPlatformTools.defaultContext().get().get<AccountRepository>().apiTokens = ApiTokens(server.issueToken("user1"))
        // A plain, fully set-up Activity hosts the navigator; what it starts is read back from the
        // application shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        KoinPlatformTools.defaultContext().get().get<MyGroupsNavigator> { parametersOf(host) }.navigate(MyGroupsNavigation)
        ActivityScenario.launch<Activity>(shadowOf(app).nextStartedActivity)
        rule.onNodeWithText("Sales team").performClick()
        val groupIntent = shadowOf(app).nextStartedActivity
        assertEquals(GroupActivity::class.java.name, groupIntent.component?.className)

        var group = ActivityScenario.launch<Activity>(groupIntent)
        var texts = waitForTexts(group) { "Read this first" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Sales team", "3 members", "Welcome to the sales team!")))
        // The welcome message, then the pinned post first, then the newer post with its author,
        // target, preview, likes and last reply.
        val firstPost = texts.subList(texts.indexOf("Do not display again") + 1, texts.indexOf("Read this first") + 1)
        // firstPost runs from just after the welcome message's last text up to the pinned post's
        // title: texts […, "Do not display again", "Lea Learner", "Pinned", "More", "Read this
        // first", …] give those four. Lines starting with "in " are dropped.
        assertEquals(texts.toString(), listOf("Lea Learner", "Pinned", "More", "Read this first"), firstPost.filterNot { it.startsWith("in ") })
        // Scrolling to position 2 makes the list bind the newer post, which may not have been laid
        // out yet.
        group.onActivity { it.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(2) }
        texts = waitForTexts(group) { "Our new pitch deck is out" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Max Mentor", "Pitch deck", "2 likes · Liked", "1 replies", "See all replies", "Be the first to comment")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Cleo Colleague: Thanks, looks great") })
        assertTrue(texts.toString(), texts.any { it.startsWith("in Sales team · ") })
        assertFalse(texts.toString(), "Hidden link" in texts)

        group.onActivity { it.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0) }
        waitForTexts(group) { "Do not display again" in it }
        group.onActivity { it.findViewById<View>(R.id.do_not_display).performClick() }
        texts = waitForTexts(group) { "Welcome to the sales team!" !in it }
        // Polls, under the server's lock, until the hide request has been stored.
        rule.waitUntil(10_000) { synchronized(server) { server.collection("hiddenWelcomeMessages").isNotEmpty() } }
        group.onActivity { it.findViewById<View>(R.id.group_users_count).performClick() }
        val membersIntent = shadowOf(app).nextStartedActivity
        group.close()

        // The same intent again: a welcome message still missing after the relaunch shows that
        // hiding it outlasted the earlier screen.
        group = ActivityScenario.launch(groupIntent)
        assertFalse("Welcome to the sales team!" in waitForTexts(group) { "Read this first" in it })

        assertEquals(GroupMembersActivity::class.java.name, membersIntent.component?.className)
        val membersScreen = ActivityScenario.launch<Activity>(membersIntent)
        val members = waitForTexts(membersScreen) { it.isNotEmpty() }
        // Exact order: each section header comes before its members.
        assertEquals(listOf("Admins", "Max Mentor", "Members", "Lea Learner", "Cleo Colleague"), members)
        membersScreen.onActivity { activity -> clickText(activity.window.decorView, "Cleo Colleague") }
        val user = shadowOf(app).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, user.component?.className)
        assertEquals("user3", user.getStringExtra("userId"))
    }

    /** G2: the group's post cards act through the group's presenter: the actions sheet reports a post on the server. */
    @Test
    fun `a group post's actions sheet reports it`() {
        ProgramScreens.logIn(server)
        // Inside the activity, the post's text view and its actions button share a parent, which
        // is searched for the button.
        ActivityScenario.launch<GroupActivity>(GroupActivity.createIntent(app, "group1")).onActivity { activity ->
            ProgramScreens.waitUntil { "Read this first" in ProgramScreens.texts(activity) }
            (ProgramScreens.view(activity, "Read this first").parent as View).findViewById<View>(R.id.post_actions).performClick()
            ProgramScreens.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ProgramScreens.find(ShadowDialog.getLatestDialog().window!!.decorView, "Report the post")!!.performClick()
            ProgramScreens.waitUntil { ShadowToast.getTextOfLatestToast() == "Post reported" }
            assertEquals("user1", server.collection("postReports").single { it.string("postId") == "post2" }.string("userId"))
        }
    }

    /**
     * Idles the main looper so posted UI work runs, then reads the texts. It tries 100 times with
     * 100 ms pauses, about 10 s, and returns the first list that passes.
     */
    private fun waitForTexts(scenario: ActivityScenario<Activity>, until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { texts = texts(it.window.decorView) }
            if (until(texts)) return texts
            Thread.sleep(100)
        }
        // The message carries the last texts read, to show what was on screen instead.
        throw AssertionError("Not shown: $texts")
    }

    /**
     * Depth-first over the whole tree; every TextView with exactly this text is clicked, not just
     * the first.
     */
    private fun clickText(view: View, text: String) {
        if (view is TextView && view.text.toString() == text) view.performClick()
        if (view is ViewGroup) (0 until view.childCount).forEach { clickText(view.getChildAt(it), text) }
    }

    /**
     * Depth-first, so texts come in layout order; an invisible or gone view hides its whole
     * subtree, and empty texts are dropped. A visible group holding "A", a gone "B" and an empty
     * text gives ["A"].
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
