/*
 * Drives the manager dashboard screens in Robolectric through Compose semantics, against a
 * StubServer that each test instance starts when it is built and stops in tearDown. Each test
 * first stores a token for manager1 in the app's AccountRepository and sets the dashboard flag in
 * FirebaseRemoteConfig, then opens a screen through ManagerDashboardNavigator, in that order.
 * Checks poll the texts of every semantics node until an expected one shows. Some checks then read
 * what the server recorded, either the requests it received or the documents stored in its
 * collections.
 */
package com.m360.mobile.managerdashboard

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigation
import com.m360.mobile.managerdashboard.navigation.ManagerDashboardNavigator
import com.m360.mobile.util.network.ApiTokens
import com.m360.mobile.util.settings.Settings
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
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
import org.robolectric.annotation.Config

/** M1 to M4: the manager dashboards, opened by their navigator, against the stand-in server (manager1 follows user1 and user5). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ManagerDashboardTest {

    /**
     * Empty rule: it launches no activity itself, because open starts the dashboard, and the rule
     * only finds, clicks and waits on nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Looked up on each access, so it gives the Koin that the application started and the tests
     * use the app's own bindings.
     */
    private val koin get() = KoinPlatformTools.defaultContext().get()
    /**
     * JUnit creates a new instance for each test method, so each test gets a server of its own
     * with its own request log.
     */
    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    private fun logIn() {
        // Logs in without the login screen: the server issues a token for manager1 and the
        // repository holds it, so the app's requests carry it.
        koin.get<AccountRepository>().apiTokens = ApiTokens(accessToken = server.issueToken("manager1"))
    }

    /**
     * Sets the remote value that the dashboards check for access. Setting it again before a retry
     * changes what the next check sees, as the first test does.
     */
    private fun enableDashboards(enabled: Boolean = true) =
        FirebaseRemoteConfig.getInstance().setRemoteValue("is_manager_dashboard_enabled", enabled.toString())

    private fun open(navigation: ManagerDashboardNavigation): ActivityScenario<FragmentActivity> {
        // A throwaway host activity, needed because the navigator is resolved with an activity
        // parameter and starts the dashboard from it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        koin.get<ManagerDashboardNavigator> { parametersOf(host) }.navigate(navigation)
        // Robolectric records the intent the navigator started instead of running it, so the
        // intent is taken from the host and launched here. The scenario lets tests recreate or
        // inspect the dashboard.
        return ActivityScenario.launch(shadowOf(host).nextStartedActivity)
    }

    /**
     * Polls for up to 10 seconds until some node's text equals the given one exactly. On timeout
     * it fails with every text seen, so the failure shows what the screen held.
     */
    private fun waitFor(text: String) = try {
        rule.waitUntil(10_000) { text in texts() }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("'$text' not in ${texts()}", e)
    }

    // Every text of every window (the managee-path sheet is a dialog).
    private fun texts() = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    @Test
    fun `dashboard checks access, shows trainings and team, retries, opens a row and leaves`() {
        logIn()
        enableDashboards(false)
        val scenario = open(ManagerDashboardNavigation.Dashboard.Trainings)
        // The feature is off: no access, then a retry once it is on.
        waitFor("RETRY")
        enableDashboards()
        rule.onNodeWithText("RETRY").performClick()
        waitFor("Safety basics")
        assertTrue(texts().toString(), "Customer care" in texts() && "2 enrolled" in texts() && "Ending soon" in texts())
        // The successful access was saved in Settings under a key that names the logged-in user.
        assertTrue(koin.get<Settings>().readBool("has_dashboard_manager1"))

        // Switching tabs replaces the list: Team shows its members, then Trainings brings the
        // trainings back.
        rule.onNodeWithText("Team").performClick()
        waitFor("Max Mayer")
        assertTrue("Lea Learner" in texts())
        rule.onNodeWithText("Trainings").performClick()
        waitFor("Safety basics")

        // Opening a training row leads to its path dashboard with its learners. The first back
        // returns to the trainings, and the second leaves by finishing the activity.
        rule.onNodeWithText("Safety basics").performClick()
        waitFor("Lea Learner")
        // [0] takes the first match, whereas onNodeWithTag would fail if more than one node had
        // the tag.
        rule.onAllNodesWithTag("backButton")[0].performClick()
        waitFor("Customer care")
        rule.onAllNodesWithTag("backButton")[0].performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun `the dashboard opens on its route's tab, and keeps the tab chosen when re-created`() {
        logIn()
        enableDashboards()
        val scenario = open(ManagerDashboardNavigation.Dashboard.Team)
        waitFor("Max Mayer")
        assertFalse("Safety basics" in texts())
        rule.onNodeWithText("Trainings").performClick()
        waitFor("Safety basics")
        // Recreation destroys and rebuilds the activity. Trainings showing afterwards means the
        // chosen tab outlived it instead of falling back to the route's Team tab.
        scenario.recreate()
        waitFor("Safety basics")
        assertFalse("Max Mayer" in texts())
    }

    @Test
    fun `filters apply to the dashboards, and clear resets them`() {
        logIn()
        enableDashboards()
        open(ManagerDashboardNavigation.Dashboard.Trainings)
        waitFor("Customer care")

        rule.onAllNodesWithTag("filtersButton")[0].performClick()
        // With the last 3 months chosen, one training drops out and the other stays.
        rule.onNodeWithText("The last 3 months").performClick()
        rule.onAllNodesWithTag("confirmButton")[0].performClick()
        rule.waitUntil(10_000) { "Customer care" !in texts() && "Safety basics" in texts() }
        // last is used because earlier loads of the same path are recorded too. The period filter
        // leaves the request's enrollment type at all.
        val query = server.received.last { it.path == "/stats/trainings" }.bodyJson
        assertEquals("all", query.string("enrollmentType"))

        rule.onAllNodesWithTag("filtersButton")[0].performClick()
        // After the Self-enrolled filter the screen offers Clear filters, and clearing brings back
        // the unfiltered trainings.
        rule.onNodeWithText("Self-enrolled").performClick()
        rule.onAllNodesWithTag("confirmButton")[0].performClick()
        waitFor("Clear filters")
        rule.onNodeWithText("Clear filters").performClick()
        waitFor("Customer care")
    }

    @Test
    fun `path dashboard shows learners and sends reminders to those picked`() {
        logIn()
        enableDashboards()
        open(ManagerDashboardNavigation.PathDashboard(pathId = "path1", title = "Safety basics"))
        waitFor("Max Mayer")
        assertTrue(texts().toString(), "Lea Learner" in texts() && "On time" in texts())

        rule.onAllNodesWithText("Send reminders")[0].performClick()
        // Confirms without unpicking anyone, so the reminder goes to every learner listed.
        rule.onAllNodesWithTag("confirmButton")[0].performClick()
        waitFor("Reminders sent")
        // single: one send stores exactly one reminder. Its subjects are both users that manager1
        // follows, in that order.
        val reminder = server.collection("reminders").single()
        assertEquals("manager1", reminder.string("sentBy"))
        assertEquals(listOf("user1", "user5"), reminder["subjects"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals("path1", reminder.string("itemId"))
    }

    @Test
    fun `managee dashboard shows their trainings, and a training's steps in a sheet that closes and retries`() {
        logIn()
        enableDashboards()
        open(ManagerDashboardNavigation.ManageeDashboard(userId = "user1", manageeName = "Lea Learner"))
        waitFor("Customer care")

        rule.onNodeWithText("Safety basics").performClick()
        // Tapping a training opens the sheet of the managee's progress, with one text per step
        // giving its type before its name.
        waitFor("Course · Fire safety")
        assertTrue(texts().toString(), "Progress of Lea Learner" in texts() && "Assessment · Safety quiz" in texts())
        rule.onAllNodesWithTag("closeButton")[0].performClick()
        rule.waitUntil(10_000) { "Progress of Lea Learner" !in texts() }
        // The texts are joined into one string so a partial match counts: the step name must be
        // gone from inside every text, not only as a whole text.
        assertFalse("Fire safety" in texts().joinToString())

        // Customer care has no tracking on the server: an error, and a retry asks the server again.
        rule.onNodeWithText("Customer care").performClick()
        waitFor("RETRY")
        // The request count before the retry, read under a lock on server like the wait below. The
        // test passes only once a new request arrives, which shows the retry asked again.
        val asked = synchronized(server) { server.received.size }
        rule.onNodeWithText("RETRY").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(10_000) { synchronized(server) { server.received.size } > asked }
    }
}
