/*
 * Hosts the classroom fragment for session1 in a bare FragmentActivity that Robolectric builds,
 * against a stub server, after storing user1's token. The open helper commits the fragment
 * synchronously and waits for a slot title, so each test starts from a loaded screen. One test
 * checks the slot cards' date text and the intents from the place and link, then signs up to one
 * slot and declines the other. Each action is confirmed through the server's recorded requests or
 * stored slot. The other test registers to the session and expects the seat count to drop from 3
 * to 2.
 */
package com.m360.android.classroom

import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import com.m360.android.classroom.ui.ClassroomFragment
import com.m360.android.start.AppStart
import com.m360.mobile.util.network.ApiTokens
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * R1 and R2: the classroom screen of a session shows its card and its slot cards; their actions
 * reach the server and the cards change.
 */
@RunWith(RobolectricTestRunner::class)
class ClassroomTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    private fun open(): FragmentActivity {
        GlobalContext.get().get<AuthenticationDelegate>().apiTokens = ApiTokens(server.issueToken("user1"))
        // setup() drives the activity through create, start and resume, so the fragment can be
        // added at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ClassroomFragment.newInstance("session1"))
            .commitNow()
        rule.waitUntil(10_000) { "Morning role plays" in AppStart.texts(rule) }
        return activity
    }

    @Test
    fun slotCardsShowTheirSlotOpenTheirPlaceAndSendSignUpAndRsvp() {
        val activity = open()
        val texts = AppStart.texts(rule)
        assertTrue(texts.toString(), "March 2, 2030 9:00 AM - 12:00 PM" in texts)
        // One slot offers sign-up while the other already shows the user as registered.
        assertTrue(texts.toString(), "SIGN UP" in texts && "REGISTERED" in texts)

        rule.onNodeWithText("Leonardo room, 1 Example Street, Sampletown").performClick()
        // The place text opens a geo: intent for maps.
        assertEquals("geo", shadowOf(activity).nextStartedActivity.data?.scheme)
        // Scrolling first brings the link into view before the click.
        rule.onNodeWithText("https://meet.example.com/debrief").performScrollTo().performClick()
        assertEquals(Uri.parse("https://meet.example.com/debrief"), shadowOf(activity).nextStartedActivity.data)

        rule.onNodeWithText("SIGN UP").performScrollTo().performClick()
        // After signing up, both slots show REGISTERED, so the count reaches 2.
        rule.waitUntil(10_000) { AppStart.texts(rule).count { it == "REGISTERED" } == 2 }
        assertTrue(server.received.any { it.method == "POST" && it.path == "/classroom-slots/slot1/registration" })

        // Index 1 picks the second slot's decline button.
        rule.onAllNodesWithText("I won't participate")[1].performScrollTo().performClick()
        rule.waitUntil(10_000) {
            // The server's slot2 must list user1 as absent; JsonArray's toString gives ["user1"].
            server.collection("classroomSlots").first { it["_id"].toString() == "\"slot2\"" }["absentUsers"].toString() == "[\"user1\"]"
        }
    }

    @Test
    fun sessionCardRegistersWithItsButton() {
        open()
        val texts = AppStart.texts(rule)
        assertTrue(texts.toString(), "Negotiation workshop" in texts && "3 seats left" in texts)

        rule.onNodeWithText("REGISTER").performClick()
        rule.waitUntil(10_000) { "2 seats left" in AppStart.texts(rule) }
        // Once registered, the register button is gone.
        assertTrue("REGISTER" !in AppStart.texts(rule))
    }
}
