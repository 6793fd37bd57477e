package com.m360.mobile.util.network

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.m360.android.account.data.PrefsAuthenticationDao
import com.m360.android.di.AndroidSettings
import com.m360.android.ui.landing.view.LandingActivity
import com.m360.android.util.AndroidRamLocaleRepository
import com.m360.android.util.ApiMinVersionDelegate
import com.m360.android.util.AppNetworkChecker
import com.m360.android.util.CrashlyticsLoggerPrinter
import com.m360.android.util.LogoutAuthenticationDelegate
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.AuthenticationDao
import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.account.di.APPLICATION_SCOPE
import com.m360.mobile.account.di.accountCommonModule
import com.m360.mobile.util.Either
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.di.Factory
import com.m360.mobile.util.di.Single
import com.m360.mobile.util.di.utilCommonModule
import com.m360.stub.server.StubServer
import com.m360.test.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** C2: every request carries the stored base URL, the token and the language; a refused token logs out. */
@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {

    private lateinit var server: StubServer
    private val koin get() = KoinPlatformTools.defaultContext().get()

    @Before
    fun setUp() {
        server = TestServer.start()
        val application = ApplicationProvider.getApplicationContext<Application>()
        stopKoin()
        startKoin {
            allowOverride(true)
            modules(
                module { single<Context> { application } },
                accountCommonModule(Factory<AuthenticationDao> { PrefsAuthenticationDao(get()) }),
                // The same arguments as KoinInitializer's utilModule.
                utilCommonModule(
                    applicationCoroutineScopeFactory = Factory(APPLICATION_SCOPE) { ProcessLifecycleOwner.get().lifecycleScope },
                    urlConfigProvider = Factory {
                        SettingsUrlConfigProvider(
                            defaultApiEnvironment = ApiEnvironment.Production,
                            defaultRegion = ApiEnvironment.Region.EU,
                            settings = get(),
                        )
                    },
                    networkChecker = Factory { AppNetworkChecker(context = get()) },
                    authenticationDelegate = Single {
                        LogoutAuthenticationDelegate(applicationContext = get(), accountRepositorySupplier = { get() })
                    },
                    apiRequestDelegate = Factory { apiRequestDelegate(get(), get(), get(), get()) },
                    passbackApiRequestDelegate = Factory {
                        val urlConfigProvider = get<UrlConfigProvider>()
                        object : PassbackApiRequestDelegate {
                            override val apiUrl get() = urlConfigProvider.urlConfig.passbackUrl
                            override val userAgentOs = "android"
                            override val userAgentAppVersionName = "8.22.0"
                        }
                    },
                    localeRepository = Single { AndroidRamLocaleRepository(context = get()) },
                    loggerPrinter = Factory { CrashlyticsLoggerPrinter },
                    settings = Factory { AndroidSettings(context = get()) },
                    false,
                ),
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun `requests carry base url, token and language, and a refused token logs out`() = runBlocking {
        val accountRepository = koin.get<AccountRepository>()
        accountRepository.apiTokens = ApiTokens(accessToken = server.issueToken("user1"))

        val user = accountRepository.getAccountUser()

        assertEquals("learner@example.com", (user as Either.First).value.login)
        val call = server.received.single()
        assertEquals("/users/me", call.path)
        assertEquals("Bearer ${accountRepository.apiTokens!!.accessToken}", call.headers["Authorization"])
        assertEquals("en", call.headers["Accept-language"])
        assertTrue(call.headers["User-agent"]!!.startsWith("android/"))

        server.revokeTokens("user1")
        assertTrue(koin.get<AccountApi>().getMe() is Either.Second)
        assertNull(accountRepository.apiTokens)
        assertNull(PrefsAuthenticationDao(koin.get()).apiTokens)
        // The app restarts from its launcher, which opens login now that no token is left.
        val restart = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, restart.component?.className)
    }

    private fun apiRequestDelegate(
        applicationContext: Context,
        urlConfigProvider: UrlConfigProvider,
        authenticationDelegate: AuthenticationDelegate,
        localeRepository: LocaleRepository,
    ) = object : ApiRequestDelegate {
        private val minVersionDelegate = ApiMinVersionDelegate(applicationContext)
        override val apiUrl get() = urlConfigProvider.urlConfig.apiUrl
        override val userAgentOs = "android"
        override val userAgentAppVersionName = "8.22.0"
        override val globalizationLanguage get() = localeRepository.getCurrentContentLanguage()
        override var apiTokens
            get() = authenticationDelegate.apiTokens
            set(value) {
                authenticationDelegate.apiTokens = value
            }
        override fun onAuthenticationFailed() = authenticationDelegate.onAuthenticationFailed()
        override fun isAppCompatibleWithApi(minVersion: Int) = minVersionDelegate.isAppCompatibleWithApi(minVersion)
    }
}
