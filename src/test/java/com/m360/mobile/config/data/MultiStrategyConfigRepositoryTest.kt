package com.m360.mobile.config.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.m360.android.util.config.AndroidDebugConfigSource
import com.m360.android.util.config.AndroidHardcodedConfigSource
import com.m360.android.util.config.AndroidRemoteConfigSource
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.config.core.GeneralConfig
import com.m360.mobile.config.di.configCommonModule
import com.m360.mobile.util.di.Factory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools
import org.robolectric.RobolectricTestRunner

/** C3: each strategy reads its parameter from the right source. */
@RunWith(RobolectricTestRunner::class)
class MultiStrategyConfigRepositoryTest {

    private val parameter = GeneralConfig.isMonitoringEnabled // hardcoded true in core_config.xml, default false
    private val remoteOnly = GeneralConfig.isPendoEnabled

    @After
    fun tearDown() = stopKoin()

    private fun repository(strategy: ConfigParameterStrategy): ConfigRepository {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        stopKoin()
        startKoin {
            modules(
                module { single<Context> { context } },
                // The same arguments as KoinInitializer's configModule, with this test's parameters.
                configCommonModule(
                    debugConfigSource = Factory { AndroidDebugConfigSource(context = get()) },
                    remoteConfigSource = Factory { AndroidRemoteConfigSource(firebaseRemoteConfig = firebaseRemoteConfig) },
                    hardcodedConfigSource = Factory { AndroidHardcodedConfigSource(context = get()) },
                    configRepository = Factory {
                        MultiStrategyConfigRepository(
                            remoteConfigSource = get(),
                            debugConfigSource = get(),
                            hardcodedConfigSource = get(),
                        ).apply {
                            listOf(parameter to strategy, remoteOnly to strategy).forEach {
                                registerConfigParameter(it.first, it.second)
                            }
                        }
                    },
                ),
            )
        }
        return KoinPlatformTools.defaultContext().get().get()
    }

    @Test
    fun `each strategy picks its source`() {
        assertEquals(true, repository(ConfigParameterStrategy.Hardcoded).getConfigValue(parameter))
        assertEquals(false, repository(ConfigParameterStrategy.Debug).getConfigValue(parameter))

        FirebaseRemoteConfig.getInstance().setRemoteValue(parameter.id, "false")
        FirebaseRemoteConfig.getInstance().setRemoteValue(remoteOnly.id, "true")
        assertEquals(true, repository(ConfigParameterStrategy.HardcodedOrRemote).getConfigValue(parameter))
        assertEquals(true, repository(ConfigParameterStrategy.HardcodedOrRemote).getConfigValue(remoteOnly))
        assertEquals(false, repository(ConfigParameterStrategy.DebugOrRemote).getConfigValue(parameter))
        assertEquals(false, repository(ConfigParameterStrategy.Hardcoded).getConfigValue(remoteOnly))

        AndroidDebugConfigSource(ApplicationProvider.getApplicationContext()).setValue(parameter, true)
        assertEquals(true, repository(ConfigParameterStrategy.DebugOrRemote).getConfigValue(parameter))
        assertEquals(true, repository(ConfigParameterStrategy.Debug).getConfigValue(parameter))
        assertEquals(true, repository(ConfigParameterStrategy.DebugOrRemote).getConfigValue(remoteOnly))
    }
}
