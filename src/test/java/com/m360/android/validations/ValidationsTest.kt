/*
 * Tests the validations screens, reached through Koin: the corrections list and the correction
 * screen come from qualified Intent bindings, and the forum and retry navigators are replaced by
 * recording objects loaded as extra Koin modules. In init, a token issued by the server for user1
 * is set on the AuthenticationDelegate before any activity starts. The screens are Compose-based,
 * so the tests wait and act through the Compose rule and read visible texts with AppStart.texts.
 * The server's collections and received queries are checked after each action.
 */
package com.m360.android.validations

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.start.AppStart
import com.m360.android.validations.detail.CorrectionDetailActivity
import com.m360.android.validations.filter.list.ValidationFilterActivity
import com.m360.android.validations.list.CorrectionsActivity
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.forum.navigation.ForumNavigation
import com.m360.mobile.forum.navigation.ForumNavigator
import com.m360.mobile.player.navigation.PlayerRetryNavigation
import com.m360.mobile.player.navigation.PlayerRetryNavigator
import com.m360.mobile.util.network.ApiTokens
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.mobile.util.toId
import com.m360.mobile.validations.navigation.correctionIntentQualifier
import com.m360.mobile.validations.navigation.correctionsIntentQualifier
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The validator's corrections list, its filter sheet, the validator's correction of a submission
 * and the learner's view of a correction, each against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ValidationsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The running Koin context; intents are read from its bindings and navigators are replaced
     * through loadKoinModules.
     */
    private val koin = GlobalContext.get()

    init {
        // Runs as each test instance is built, so user1's token is set before any screen is
        // launched.
        koin.get<AuthenticationDelegate>().apiTokens = ApiTokens(server.issueToken("user1"))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Waits up to 10 seconds until some visible text contains text as a substring, not only as a
     * whole text.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { AppStart.texts(rule).any { text in it } }

    @Test
    fun listShowsPendingAndDoneAndOpensACorrectionAndTheFilters() {
        ActivityScenario.launch<CorrectionsActivity>(koin.get<Intent>(correctionsIntentQualifier))
        waitFor("Leo Lambert")
        // Unlike waitFor, this needs an exact text: the default list shows both learners.
        assertTrue("Mia Moreau" in AppStart.texts(rule))

        rule.onNodeWithText("Corrected").performClick()
        // The Corrected tab has nothing here, so its empty message shows.
        waitFor("No submission to correct here.")
        rule.onNodeWithText("To correct").performClick()
        // Items are found by test tag, the correction id followed by -itemId.
        rule.onNodeWithTag("correction1-itemId").performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CorrectionDetailActivity::class.java.name, opened.component?.className)
        // The detail screen receives the correction id in the element_id extra.
        assertEquals("correction1", opened.getStringExtra("element_id"))

        rule.onNodeWithTag("filtersButton").performClick()
        // The filters button starts ValidationFilterActivity.
        assertEquals(ValidationFilterActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun appliedFiltersReloadTheListFiltered() {
        // use closes the filter scenario at the block's end, before the list is launched again.
        ActivityScenario.launch(ValidationFilterActivity::class.java).use { filters ->
            waitFor("Only mine")
            rule.onNodeWithText("Only mine").performClick()
            rule.onNodeWithText("Oldest").performClick()
            rule.onNodeWithText("Program").performClick()
            rule.waitForIdle()
            // Program opens a choice dialog; its first item is clicked and the choice confirmed.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.listView.performItemClick(dialog.listView, 0, 0)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Substring match: any visible text containing 1 ends the wait.
            waitFor("1")
            // The sheet ends below Robolectric's small screen: the button is pressed through its click action.
            rule.onNodeWithText("APPLY").performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForIdle()
            // Applying the filters finishes the filter screen.
            filters.onActivity { assertTrue(it.isFinishing) }
        }
        ActivityScenario.launch<CorrectionsActivity>(koin.get<Intent>(correctionsIntentQualifier))
        waitFor("Leo Lambert")
        // The relaunched list is filtered: Leo Lambert stays and Mia Moreau is gone.
        assertTrue("Mia Moreau" !in AppStart.texts(rule))
        val query = server.received.last { it.path == "/corrections" }.query
        // The last /corrections request must carry sort oldest, mine true and program program1,
        // the three choices made above.
        assertEquals(listOf("oldest", "true", "program1"), listOf(query["sort"], query["mine"], query["program"]))
    }

    @Test
    fun validatorRatesGivesFeedbackAndPassesTheLastSubmission() {
        val forums = mutableListOf<ForumNavigation>()
        // Loaded into the running context so that a ForumNavigator obtained afterwards records
        // each navigation in forums instead of opening a screen.
        loadKoinModules(
            module {
                factory<ForumNavigator> {
                    object : ForumNavigator {
                        override fun navigate(navigation: ForumNavigation) {
                            forums += navigation
                        }
                    }
                }
            },
        )
        ActivityScenario.launch<CorrectionDetailActivity>(CorrectionDetailActivity.createIntent(app, "correction1"))
        waitFor("I met my team and learnt the tools.")
        // Star tags join the criterion and the rating: 4 for clarity and 5 for depth, each
        // scrolled into view before the click.
        rule.onNodeWithTag("clarity-star4").performScrollTo().performClick()
        rule.onNodeWithTag("depth-star5").performScrollTo().performClick()
        rule.onNodeWithTag("generalFeedback").performScrollTo().performTextInput("Well done")
        rule.onNodeWithTag("validateButton").performScrollTo().performClick()
        waitFor("PASSED")

        // The last submission of correction1 on the server is the one this grade wrote.
        val submission = server.collection("corrections").first { it.string("_id") == "correction1" }["submissions"]!!
            .jsonArray.last().jsonObject
        assertEquals("Success", submission.string("status"))
        assertEquals("Well done", submission.string("feedback"))
        // Two ratings, one per criterion; the shown average is (4 + 5) / 2 = 4.5.
        assertEquals(2, submission["ratings"]!!.jsonArray.size)
        assertTrue("Average: 4.5" in AppStart.texts(rule))

        rule.onNodeWithTag("forumButton").performScrollTo().performClick()
        rule.waitUntil(10_000) { forums.isNotEmpty() }
        // The forum button must navigate to the comments of element1, a question element in
        // course1.
        assertEquals(ForumNavigation.ElementComments("element1".toId(), CourseElement.Type.QUESTION, "course1"), forums.single())
    }

    @Test
    fun aRefusedGradeShowsItsErrorForThreeSeconds() {
        ActivityScenario.launch<CorrectionDetailActivity>(CorrectionDetailActivity.createIntent(app, "correction1"))
        waitFor("I met my team and learnt the tools.")
        // Another validator takes the correction over: the server refuses this one's grade.
        synchronized(server) {
            // The screen has already loaded correction1; only the server copy gets validatorId
            // user2, so the refusal comes when the grade is sent. replaceAll swaps in a copy,
            // since JsonObject cannot be changed in place.
            server.collection("corrections").replaceAll {
                if (it.string("_id") == "correction1") JsonObject(it + ("validatorId" to JsonPrimitive("user2"))) else it
            }
        }
        rule.onNodeWithTag("clarity-star4").performScrollTo().performClick()
        rule.onNodeWithTag("depth-star5").performScrollTo().performClick()
        rule.onNodeWithTag("validateButton").performScrollTo().performClick()
        waitFor("The correction could not be sent.")
        // After 2000 ms on the Compose main clock, less than three seconds, the error must still
        // show; the wait below then needs it to go.
        rule.mainClock.advanceTimeBy(2_000)
        assertTrue("The correction could not be sent." in AppStart.texts(rule))
        rule.waitUntil(10_000) { "The correction could not be sent." !in AppStart.texts(rule) }
    }

    @Test
    fun learnerSeesTheCorrectionAndRetakesTheExercise() {
        val retakes = mutableListOf<PlayerRetryNavigation>()
        // Replaces PlayerRetryNavigator so each retry navigation is recorded in retakes instead of
        // opening the player.
        loadKoinModules(
            module {
                factory<PlayerRetryNavigator> {
                    object : PlayerRetryNavigator {
                        override fun navigate(navigation: PlayerRetryNavigation) {
                            retakes += navigation
                        }
                    }
                }
            },
        )
        // The correction intent is built by Koin with correction3 as its parameter and launched as
        // a plain Activity, since its target class comes from the binding.
        ActivityScenario.launch<Activity>(koin.get<Intent>(correctionIntentQualifier) { parametersOf("correction3") })
        waitFor("Add examples")
        // containsAll needs each text exactly, unlike waitFor's substring match.
        assertTrue(AppStart.texts(rule).containsAll(listOf("TRY AGAIN", "Say more", "Summarise the onboarding")))

        rule.onNodeWithText("RETRY").performClick()
        rule.waitUntil(10_000) { retakes.isNotEmpty() }
        // RETRY must send a single retry navigation for course1.
        assertEquals(PlayerRetryNavigation.Retry("course1"), retakes.single())
    }
}
