/*
 * Drives the attendance sheet activity for a classroom slot under Robolectric against a stub
 * server, storing user1's token through the authentication delegate before each test. The main
 * test types a code one character per field and signs. It then reads the slot document stored on
 * the server to see the recorded check-in. The retry test points the API URL setting at an address
 * that cannot be reached and restores it before pressing retry, so it passes only if the retry
 * reads the setting again. A third test opens a slot the user is not registered to and expects the
 * not-found state.
 */
package com.m360.android.classroom

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.classroom.ui.view.attendancesheet.AttendanceSheetActivity
import com.m360.android.di.AndroidSettings
import com.m360.android.start.AppStart
import com.m360.mobile.util.network.ApiTokens
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.mobile.util.network.SettingsUrlConfigProvider
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * R3: the attendance sheet of a slot checks the learner in with the trainer's code and sends the
 * signature; a wrong code shows its error.
 */
@RunWith(RobolectricTestRunner::class)
class AttendanceSheetTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server: StubServer = TestServer.start()

    @Before
    fun logIn() {
        GlobalContext.get().get<AuthenticationDelegate>().apiTokens = ApiTokens(server.issueToken("user1"))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Defaults to slot2, the slot the tests check in to.
     */
    private fun open(slotId: String = "slot2") = ActivityScenario.launch<AttendanceSheetActivity>(
        AttendanceSheetActivity.newIntent(ApplicationProvider.getApplicationContext(), slotId),
    )

    /**
     * Each character goes to its own field, tagged by index: "ZZ99" fills code0 to code3.
     */
    private fun typeCode(code: String) = code.forEachIndexed { index, char ->
        rule.onNodeWithTag("code$index").performTextInput(char.toString())
    }

    @Test
    fun theCodeChecksInAndTheSignatureIsSent() {
        val scenario = open()
        rule.waitUntil(10_000) { "Online debrief" in AppStart.texts(rule) }

        // A code the server refuses.
        typeCode("ZZ99")
        rule.onNodeWithText("SIGN AND CHECK IN").performClick()
        rule.waitUntil(10_000) { "This code is not valid" in AppStart.texts(rule) }

        typeCode("CD34")
        // Editing the code removes the earlier error.
        assertTrue("This code is not valid" !in AppStart.texts(rule))
        rule.onNodeWithText("SIGN AND CHECK IN").performClick()
        rule.waitUntil(10_000) { "Congratulations Lea!" in AppStart.texts(rule) }
        // The stub stores _id as a JSON string, whose toString keeps the quotes, so the match is
        // against "\"slot2\"".
        val slot = server.collection("classroomSlots").first { it["_id"].toString() == "\"slot2\"" }
        // Exactly one check-in for user1, signed with the learner's first name.
        assertEquals("[{\"userId\":\"user1\",\"signature\":\"Lea\"}]", slot["checkIns"].toString())

        rule.onNodeWithText("BACK").performClick()
        // BACK must finish the activity.
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun aFailedLoadIsRetried() {
        val settings = AndroidSettings(ApplicationProvider.getApplicationContext())
        // Port 1 on localhost is an address no request reaches, so the first load fails.
        settings.write(SettingsUrlConfigProvider.API_URL_KEY, "http://127.0.0.1:1/")
        open()
        rule.waitUntil(10_000) { "RETRY" in AppStart.texts(rule) }

        // Restores the stub server's address before retrying.
        settings.write(SettingsUrlConfigProvider.API_URL_KEY, server.url)
        rule.onNodeWithText("RETRY").performClick()
        rule.waitUntil(10_000) { "Online debrief" in AppStart.texts(rule) }
    }

    @Test
    fun aSlotTheLearnerIsNotRegisteredToIsNotFound() {
        open("slot1")
        rule.waitUntil(10_000) { "Item not found" in AppStart.texts(rule) }
        // The unregistered slot's title must not be shown.
        assertTrue("Morning role plays" !in AppStart.texts(rule))
    }
}
