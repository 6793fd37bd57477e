/*
 * Tests the search screens against the test server with Compose finders. The search Activity
 * covers suggestions, section tabs, paging, opening a result, recent searches and back. The search
 * fragment, hosted in a bare AppCompatActivity, covers its sort and filter sheets. The section
 * detail Activity covers paging, pull to refresh, the error placeholder and retry. Opened screens
 * are checked through the Intents taken off Robolectric's list of started Activities, and requests
 * are checked through the server's received list. The server is a var because the third test stops
 * it and starts a new one on the same port; tearDown stops whichever server is current.
 */
package com.m360.android.search

import android.app.Application
import android.content.Intent
import android.widget.CheckBox
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onLast
import com.m360.android.player.courseplayer.ui.view.CoursePlayerActivity
import com.m360.android.search.ui.detail.SearchDetailActivity
import com.m360.android.search.ui.filter.SearchFilterDialogFragment
import com.m360.android.search.ui.main.view.SearchFragment
import com.m360.android.search.ui.sort.SortDialogFragment
import com.m360.android.mygroups.ui.mygroups.MyGroupsActivity
import com.m360.mobile.search.navigation.MyGroupsNavigation
import com.m360.mobile.search.navigation.MyGroupsNavigator
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.search.ui.main.SearchActivity
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.network.ApiTokens
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatformTools
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** S1-S3: the search screen, its sort and filters, and a section's detail, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Unlike the player tests, this one logs in only when a test calls login.
     */
    private var server: StubServer = TestServer.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    private fun login() {
        // It is called again after the server restarts, so the app's token comes from the running
        // instance.
        KoinPlatformTools.defaultContext().get().get<AccountRepository>().apiTokens =
            ApiTokens(accessToken = server.issueToken("user1"))
    }

    /** Logs user1 in and opens the search screen as a navigator does. */
    private fun openSearch(): ActivityScenario<SearchActivity> {
        login()
        return ActivityScenario.launch(SearchActivity.createIntent(app))
    }

    /**
     * Waits up to 10 s until at least one node with exactly this text exists.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun search(query: String) {
        // Replacement clears any earlier query, and the IME action then submits the new one.
        rule.onNodeWithTag("search_bar").performTextReplacement(query)
        rule.onNodeWithTag("search_bar").performImeAction()
    }

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun `S1 suggestions, sections as tabs, paging, opening a program, recent searches and back`() {
        val scenario = openSearch()
        // Typing without submitting only asks for suggestions, and the program's path shows among
        // them.
        rule.onNodeWithTag("search_bar").performTextInput("Onboarding")
        waitForText("Onboarding path")
        // Submitting turns the results into section tabs labelled with their counts.
        rule.onNodeWithTag("search_bar").performImeAction()
        waitForText("Programs (1)")
        rule.onNodeWithText("Paths (1)").assertExists()
        rule.onNodeWithText("Activities (1)").performClick()
        waitForText("Onboarding quiz")
        rule.onNodeWithText("Programs (1)").performClick()
        // The program row starts the program Activity, which is checked by class name and its
        // programId extra.
        rule.onNodeWithText("Onboarding program").performClick()
        rule.waitForIdle()
        val program = nextStarted()
        assertEquals("com.m360.android.ui.program.main.view.ProgramActivity", program.component?.className)
        assertEquals("program1", program.getStringExtra("programId"))

        // The second query: its courses come 10 at a time, more as the list reaches its end.
        search("Safety")
        // Twelve courses match, but the first page holds ten; scrolling to index 10 makes the list
        // ask for page 1, which is zero-based, of type COURSE.
        waitForText("Courses (12)")
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(10)
        waitForText("Safety course 11")
        assertTrue(server.received.any { it.path == "/search" && it.query["page"] == "1" && it.query["type"] == "COURSE" })

        search("zzz")
        // The empty message quotes the query as typed.
        waitForText("No result for \"zzz\"")

        // Clearing shows the recent searches, which can be picked again.
        rule.onNode(hasClickAction() and hasAnyAncestor(hasTestTag("search_bar")), useUnmergedTree = true).performClick()
        waitForText("Onboarding")
        rule.onNodeWithText("Onboarding").performClick()
        waitForText("Programs (1)")

        // A24: the my-groups navigation that Koin gives opens the my-groups screen.
        scenario.onActivity {
            // The navigator is resolved with the running Activity as its parameter, as the screen
            // itself would resolve it.
            KoinPlatformTools.defaultContext().get().get<MyGroupsNavigator> { parametersOf(it) }.navigate(MyGroupsNavigation)
        }
        assertEquals(MyGroupsActivity::class.java.name, nextStarted().component?.className)
        rule.onNodeWithTag("back").performClick()
        // The back button must finish the search Activity.
        scenario.onActivity { assertTrue(it.isFinishing) }
        scenario.close()
    }

    @Test
    fun `S2 the tab's sort and filter sheets run the search again, sorted and filtered`() {
        login()
        // setup moves the bare host Activity to resumed, so the fragment can be added straight
        // away.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = host.get()
        // commitNow adds the fragment synchronously, so the search bar exists for the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SearchFragment.newInstance()).commitNow()
        search("Safety")
        waitForText("Safety course 01")

        rule.onNodeWithTag("sort_button").performClick()
        rule.waitForIdle()
        // The cast fails if a different fragment holds the sheet's tag.
        val sortSheet = activity.supportFragmentManager.findFragmentByTag(SortDialogFragment.TAG) as SortDialogFragment
        // The sheet opens with the default most-relevant sort checked.
        assertTrue(sortSheet.requireView().findViewById<RadioButton>(R.id.most_relevant).isChecked)
        sortSheet.requireView().findViewById<RadioButton>(R.id.z_to_a).performClick()
        // Under Z to A, course 12 comes first, so its text showing means the re-sorted results
        // arrived.
        waitForText("Safety course 12")
        assertTrue(server.received.last().query["sort"] == "ZtoA")

        rule.onNodeWithTag("filter_button").performClick()
        rule.waitForIdle()
        val filterSheet = activity.supportFragmentManager.findFragmentByTag(SearchFilterDialogFragment.TAG)!!
        // The container is re-read on each call because the tag checkboxes are added after the
        // sheet opens; child 0 holds the checkboxes and child 1 is the apply button.
        val tags = { (filterSheet.requireView() as ViewGroup).getChildAt(0) as ViewGroup }
        // The main looper is idled inside the wait so the tag list can load until it shows two
        // checkboxes.
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); tags().childCount == 2 }
        (tags().getChildAt(0) as CheckBox).performClick()
        ((filterSheet.requireView() as ViewGroup).getChildAt(1) as Button).performClick()
        waitForText("Courses (1)")
        rule.onNodeWithText("1").assertExists()
        // The first checkbox sends tag1 as the tagIds query of the last request.
        assertEquals("tag1", server.received.last().query["tagIds"])
        // The bare host is taken down by hand because no ActivityScenario owns it.
        host.pause().stop().destroy()
    }

    @Test
    fun `S3 see all opens the section's detail, which pages, refreshes, opens a result and goes back`() {
        val scenario = openSearch()
        search("Safety")
        waitForText("Courses (12)")
        rule.onNodeWithText("See all").performClick()
        rule.waitForIdle()
        // The search scenario is closed before the detail Activity is launched from the Intent
        // that See all started.
        scenario.close()
        val detail = ActivityScenario.launch<SearchDetailActivity>(nextStarted())
        waitForText("Courses (12)")
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(10)
        waitForText("Safety course 11")
        // The detail list pages the same way as the search tab, asking for COURSE page 1.
        assertTrue(server.received.any { it.query["type"] == "COURSE" && it.query["page"] == "1" })

        // Counting the requests first lets the wait below spot the refresh's new call.
        val calls = server.received.size
        // The list is scrolled back to the top before swiping, so the swipe pulls to refresh
        // instead of scrolling.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        rule.onNodeWithTag("search_detail_content").performTouchInput { swipeDown() }
        rule.waitUntil(10_000) { server.received.size > calls }
        // A refresh reloads from page 0.
        assertEquals("0", server.received.last().query["page"])
        waitForText("Safety course 01")
        rule.onNodeWithText("Safety course 01").performClick()
        rule.waitForIdle()
        // A course result opens the course player.
        assertEquals(CoursePlayerActivity::class.java.name, nextStarted().component?.className)

        // Without the server the list gives way to the error placeholder, whose retry reloads it.
        server.stop()
        rule.onNodeWithTag("search_detail_content").performTouchInput { swipeDown() }
        waitForText("Something went wrong")
        // The port is read back from the old URL so the app's calls reach the new server. For
        // example, a URL ending in :8080/ gives "8080/", then trim gives "8080", then toInt gives
        // 8080.
        server = StubServer(port = server.url.substringAfterLast(':').trim('/').toInt()).start()
        login()
        // The retry button is matched whatever the case of its label.
        rule.onNode(hasText("Retry", ignoreCase = true)).performClick()
        waitForText("Safety course 01")
        // More than one node carries the back tag, and the last one is clicked.
        rule.onAllNodesWithTag("back").onLast().performClick()
        detail.onActivity { assertTrue(it.isFinishing) }
        detail.close()
    }
}
