package com.m360.mobile.monitoring

import android.content.Context
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.config.core.GeneralConfig
import com.m360.mobile.util.log.Logger

/**
 * Sends monitoring events to the monitoring service when monitoring is enabled; here it only logs
 * them.
 */
class AndroidDatadogMonitorDelegate(
    private val context: Context,
    private val configRepository: ConfigRepository,
) : Monitor.Delegate {
    override fun save(monitoring: Monitoring) {
        if (configRepository.getConfigValue(GeneralConfig.isMonitoringEnabled)) Logger.d("Monitoring $monitoring")
    }
}
