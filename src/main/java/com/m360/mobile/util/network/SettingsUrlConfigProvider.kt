package com.m360.mobile.util.network

import com.m360.mobile.util.settings.Settings

/**
 * Reads the API environment and the server address from the settings (the debug screen, the
 * start command and the tests store them); without a stored environment the default is used.
 */
class SettingsUrlConfigProvider(
    private val defaultApiEnvironment: ApiEnvironment,
    private val defaultRegion: ApiEnvironment.Region,
    private val settings: Settings,
) : UrlConfigProvider {

    override val urlConfig: UrlConfig
        get() {
            val apiUrl = settings.readString(API_URL_KEY).orEmpty().let { if (it.endsWith("/")) it else "$it/" }
            return UrlConfig(apiUrl = apiUrl, passbackUrl = apiUrl, mediaAppUrl = apiUrl)
        }

    override fun getApiEnvironment(): ApiEnvironment =
        ApiEnvironment.fromId(settings.readString(API_ENVIRONMENT_KEY)) ?: defaultApiEnvironment

    companion object {
        const val API_ENVIRONMENT_KEY = "api_environment"
        const val API_URL_KEY = "api_url"
    }
}
