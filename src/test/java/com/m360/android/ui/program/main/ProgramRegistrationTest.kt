/*
 * Checks the program screen's registration button through its labels: a registration request with
 * a message for program2 and its cancelling, then joining program3, starting it and freeing the
 * seat. Each step clicks by visible text, waits for the next label and checks the server's
 * registrationRequests or programs collection. Joining and freeing the seat each open an
 * AlertDialog whose positive button is clicked to go on.
 */
package com.m360.android.ui.program.main

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m360.android.R
import com.m360.android.ui.program.ProgramScreens
import com.m360.android.ui.program.ProgramScreens.texts
import com.m360.android.ui.program.ProgramScreens.waitUntil
import com.m360.android.ui.program.main.view.ProgramActivity
import com.m360.android.ui.program.modules.view.ProgramModulesActivity
import com.m360.stub.server.StubServer
import com.m360.stub.server.string
import com.m360.test.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProgramRegistrationTest {

    private val server: StubServer = TestServer.start()
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    /** P2: a request with its message, then its cancelling; joining an open program, then freeing the seat. */
    @Test
    fun requestsAndCancelsThenJoinsAndFreesTheSeat() {
        ProgramScreens.logIn(server)
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program2")).onActivity { activity ->
            waitUntil { "Request registration (6 seats left)" in texts(activity) }
            // The request opens a dialog holding the message field; the text is typed there before
            // the dialog's confirm button is clicked.
            ProgramScreens.view(activity, "Request registration (6 seats left)").performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.messageEditText).setText("Please let me in")
            dialog.findViewById<android.view.View>(R.id.registration_dialog_confirm_button).performClick()
            waitUntil { "Registration request sent" in texts(activity) }
            // single() also checks that exactly one request was stored, carrying the typed
            // message.
            assertEquals("Please let me in", server.collection("registrationRequests").single().string("message"))

            ProgramScreens.view(activity, "Cancel").performClick()
            waitUntil { "Request registration (6 seats left)" in texts(activity) }
            // Cancelling must delete the request on the server, and the button goes back to the
            // request label with 6 seats.
            assertEquals(0, server.collection("registrationRequests").size)
        }
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, "program3")).onActivity { activity ->
            waitUntil { "Start" in texts(activity) }
            // Start on a program the user has not joined asks for confirmation first; the positive
            // button accepts it.
            ProgramScreens.view(activity, "Start").performClick()
            (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { "Free my seat" in texts(activity) }
            // Joining both changes the label to Free my seat and starts ProgramModulesActivity,
            // read from the application's started activities.
            assertEquals(ProgramModulesActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
            // Start beside it, and the member's portrait beside the member count.
            waitUntil { "1 member" in texts(activity) }
            // The member count's parent holds a second child group; exactly one view is in it
            // after joining.
            assertEquals(1, ((ProgramScreens.view(activity, "1 member").parent as ViewGroup).getChildAt(1) as ViewGroup).childCount)
            // Start clicked again after joining must open ProgramModulesActivity with no dialog
            // being confirmed.
            ProgramScreens.view(activity, "Start").performClick()
            assertEquals(ProgramModulesActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)

            ProgramScreens.view(activity, "Free my seat").performClick()
            (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { "Free my seat" !in texts(activity) && "Start" in texts(activity) }
            // After the seat is freed, program3's users field on the server must be an empty JSON
            // array.
            assertEquals("[]", server.collection("programs").single { it.string("_id") == "program3" }["users"].toString())
        }
    }
}
