/*
 * Logs user1 in by storing a server-issued token in the account repository fetched from Koin, then
 * launches the inbox activity. It waits up to ten seconds for one notification text. Then it
 * checks that no rendered text starts with the name Lea Learner, and that the awaited notification
 * resolves to a node.
 */
package com.m360.android.inbox

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.start.AppStart
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.network.ApiTokens
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatformTools
import org.robolectric.RobolectricTestRunner

/** I1: the inbox lists the user's notifications. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the inbox lists the user's notifications`() {
        KoinPlatformTools.defaultContext().get().get<AccountRepository>().apiTokens = ApiTokens(server.issueToken("user1"))
        ActivityScenario.launch<InboxActivity>(InboxActivity.createIntent(ApplicationProvider.getApplicationContext()))

        rule.waitUntil(10_000) { "Max Mentor replied in Pricing basics" in AppStart.texts(rule) }
        // Only the user's own notifications.
        assertTrue(AppStart.texts(rule).toString(), AppStart.texts(rule).none { it.startsWith("Lea Learner") })
        // onNodeWithText expects exactly one match, so a duplicate notification would also fail
        // here.
        rule.onNodeWithText("Max Mentor replied in Pricing basics").assertExists()
    }
}
