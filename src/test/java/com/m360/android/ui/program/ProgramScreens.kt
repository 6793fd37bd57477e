package com.m360.android.ui.program

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.network.ApiTokens
import com.m360.stub.server.StubServer
import org.koin.mp.KoinPlatformTools
import org.robolectric.Shadows.shadowOf

/** Helpers of the program screens' tests: log in, read what shows, wait for it. */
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
