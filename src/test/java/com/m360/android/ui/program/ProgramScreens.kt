package com.m360.android.ui.program

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.m360.android.ui.program.main.view.ProgramActivity
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.network.ApiTokens
import com.m360.stub.server.StubServer
import org.koin.mp.KoinPlatformTools
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Helpers of the program screens' tests: log in, read what shows, wait for it, download a program. */
object ProgramScreens {

    fun logIn(server: StubServer, userId: String = "user1") {
        KoinPlatformTools.defaultContext().get().get<AccountRepository>().apiTokens = ApiTokens(accessToken = server.issueToken(userId))
    }

    /** Every shown text under the activity's window, in order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view whose text is [text]. */
    fun view(activity: Activity, text: String): View = find(activity.window.decorView, text)!!

    fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Downloads the program from its screen, with room on the device. */
    fun download(context: Context, programId: String) {
        ShadowStatFs.registerStats("/", 100, 100, 100)
        ActivityScenario.launch<ProgramActivity>(ProgramActivity.createIntent(context, programId)).onActivity { activity ->
            waitUntil { "Download" in texts(activity) }
            view(activity, "Download").performClick()
            waitUntil { "Downloaded (delete)" in texts(activity) }
        }.close()
    }

    /** Runs the main looper until [condition] holds (the server answers on other threads). */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(20)
        }
    }
}
