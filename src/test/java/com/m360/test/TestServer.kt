package com.m360.test

import androidx.test.core.app.ApplicationProvider
import com.m360.android.di.AndroidSettings
import com.m360.mobile.util.network.SettingsUrlConfigProvider
import com.m360.stub.server.StubServer

/**
 * Starts the stand-in server and stores its address in the app's settings, so the app talks to it.
 * Call from a Robolectric test (before the app resolves its HttpClient); stop it in @After.
 */
object TestServer {
    fun start(): StubServer {
        val server = StubServer().start()
        AndroidSettings(ApplicationProvider.getApplicationContext())
            .write(SettingsUrlConfigProvider.API_URL_KEY, server.url)
        return server
    }
}
