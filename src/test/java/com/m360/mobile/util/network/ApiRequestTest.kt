/*
 * Drives the app's own AccountRepository and AccountApi, resolved from Koin, against a StubServer
 * started for each test instance. With a token issued for user1 it fetches the current user and
 * checks the one recorded request's path and headers. It then revokes that token and checks three
 * things: the next call fails, the tokens are gone from memory and from preferences, and the app
 * started LandingActivity.
 */
package com.m360.mobile.util.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.m360.android.account.data.PrefsAuthenticationDao
import com.m360.android.ui.landing.view.LandingActivity
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.util.Either
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatformTools
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** C2: every request carries the stored base URL, the token and the language; a refused token logs out. */
@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {

    // The app's own Koin, started by M360Application with KoinInitializer's modules.
    private val koin get() = KoinPlatformTools.defaultContext().get()
    private val server: StubServer = TestServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun `requests carry base url, token and language, and a refused token logs out`() = runBlocking {
        val accountRepository = koin.get<AccountRepository>()
        // Sets the token directly instead of logging in, so the user fetch below is the first and
        // only request.
        accountRepository.apiTokens = ApiTokens(accessToken = server.issueToken("user1"))

        val user = accountRepository.getAccountUser()

        assertEquals("learner@example.com", (user as Either.First).value.login)
        // single fails unless exactly one request was made, so the fetch took no extra calls.
        val call = server.received.single()
        assertEquals("/users/me", call.path)
        assertEquals("Bearer ${accountRepository.apiTokens!!.accessToken}", call.headers["Authorization"])
        assertEquals("en", call.headers["Accept-language"])
        assertTrue(call.headers["User-agent"]!!.startsWith("android/"))

        server.revokeTokens("user1")
        // The server now refuses the token, so the call gives the error side of Either.
        assertTrue(koin.get<AccountApi>().getMe() is Either.Second)
        assertNull(accountRepository.apiTokens)
        // A new PrefsAuthenticationDao reads the stored preferences, so this shows the token was
        // removed from storage and not only from the repository.
        assertNull(PrefsAuthenticationDao(koin.get()).apiTokens)
        // The app restarts from its launcher, which opens login now that no token is left.
        val restart = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, restart.component?.className)
    }
}
