package com.m360.android.search

import android.app.Application
import android.content.Intent
import android.widget.CheckBox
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
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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

    private val server: StubServer = TestServer.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    /** Logs user1 in and opens the search screen as a navigator does. */
    private fun openSearch(): ActivityScenario<SearchActivity> {
        KoinPlatformTools.defaultContext().get().get<AccountRepository>().apiTokens =
            ApiTokens(accessToken = server.issueToken("user1"))
        return ActivityScenario.launch(SearchActivity.createIntent(app))
    }

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun search(query: String) {
        rule.onNodeWithTag("search_bar").performTextReplacement(query)
        rule.onNodeWithTag("search_bar").performImeAction()
    }

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun `S1 suggestions, sections as tabs, paging, opening a program, recent searches and back`() {
        val scenario = openSearch()
        rule.onNodeWithTag("search_bar").performTextInput("Onboarding")
        waitForText("Onboarding path")
        rule.onNodeWithTag("search_bar").performImeAction()
        waitForText("Programs (1)")
        rule.onNodeWithText("Paths (1)").assertExists()
        rule.onNodeWithText("Activities (1)").performClick()
        waitForText("Onboarding quiz")
        rule.onNodeWithText("Programs (1)").performClick()
        rule.onNodeWithText("Onboarding program").performClick()
        rule.waitForIdle()
        val program = nextStarted()
        assertEquals("com.m360.android.ui.program.main.view.ProgramActivity", program.component?.className)
        assertEquals("program1", program.getStringExtra("programId"))

        // The second query: its courses come 10 at a time, more as the list reaches its end.
        search("Safety")
        waitForText("Courses (12)")
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(10)
        waitForText("Safety course 11")
        assertTrue(server.received.any { it.path == "/search" && it.query["page"] == "1" && it.query["type"] == "COURSE" })

        // Clearing shows the recent searches, which can be picked again.
        rule.onNode(hasClickAction() and hasAnyAncestor(hasTestTag("search_bar")), useUnmergedTree = true).performClick()
        waitForText("Onboarding")
        rule.onNodeWithText("Onboarding").performClick()
        waitForText("Programs (1)")
        rule.onNodeWithTag("back").performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }
}
