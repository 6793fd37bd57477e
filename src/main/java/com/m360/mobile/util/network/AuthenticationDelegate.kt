/*
 * Holds the current tokens and is told when authentication fails.
 */
package com.m360.mobile.util.network

interface AuthenticationDelegate {
    var apiTokens: ApiTokens?
    fun onAuthenticationFailed()
}
