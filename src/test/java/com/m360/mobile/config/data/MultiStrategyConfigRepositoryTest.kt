package com.m360.mobile.config.data

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.m360.android.util.config.AndroidDebugConfigSource
import com.m360.mobile.challenge.config.ChallengeConfig
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.config.core.GeneralConfig
import com.m360.mobile.login.config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatformTools
import org.robolectric.RobolectricTestRunner

/** C3: each parameter of the app's ConfigRepository is read from the source its strategy names. */
@RunWith(RobolectricTestRunner::class)
class MultiStrategyConfigRepositoryTest {

    // KoinInitializer's ConfigRepository, from the Koin that M360Application started.
    private fun repository(): ConfigRepository = KoinPlatformTools.defaultContext().get().get()

    @Test
    fun `each strategy picks its source`() {
        val remote = FirebaseRemoteConfig.getInstance()
        val debug = AndroidDebugConfigSource(ApplicationProvider.getApplicationContext())
        remote.setRemoteValue(LoginConfig.companyId.id, "remote-company")
        remote.setRemoteValue(GeneralConfig.isLogCurl.id, "true")
        remote.setRemoteValue(GeneralConfig.isPendoEnabled.id, "true")
        remote.setRemoteValue(ChallengeConfig.isChallengeEnabled.id, "true")

        // Hardcoded: the app's resource, whatever the remote says.
        assertEquals("company1", repository().getConfigValue(LoginConfig.companyId))
        // Debug: only the debug screen's value, never the remote one.
        assertEquals(false, repository().getConfigValue(GeneralConfig.isLogCurl))
        debug.setValue(GeneralConfig.isLogCurl, true)
        assertEquals(true, repository().getConfigValue(GeneralConfig.isLogCurl))
        // DebugOrRemote: the remote value until the debug screen sets one.
        assertEquals(true, repository().getConfigValue(GeneralConfig.isPendoEnabled))
        debug.setValue(GeneralConfig.isPendoEnabled, false)
        assertEquals(false, repository().getConfigValue(GeneralConfig.isPendoEnabled))
        // HardcodedOrRemote: no resource for this one, so the remote value.
        assertEquals(true, repository().getConfigValue(ChallengeConfig.isChallengeEnabled))
    }
}
