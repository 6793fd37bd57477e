package com.m360.mobile.util.network

/**
 * What every request to the app's backend carries, and what to do when its token is refused.
 */
interface ApiRequestDelegate {
    val apiUrl: String
    val userAgentOs: String
    val userAgentAppVersionName: String
    val globalizationLanguage: String
    var apiTokens: ApiTokens?
    fun onAuthenticationFailed()
    fun isAppCompatibleWithApi(minVersion: Int): Boolean
}
