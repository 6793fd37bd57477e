/*
 * Holds a boolean config parameter for download logging, which is false unless the config says
 * otherwise.
 */
package com.m360.android.offline.download.config

import com.m360.mobile.config.core.BooleanConfigParameter

object OfflineConfig {
    val isDownloadLogEnabled = BooleanConfigParameter(id = "is_download_log_enabled", defaultValue = false)
}
