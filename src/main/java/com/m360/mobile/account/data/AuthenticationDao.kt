package com.m360.mobile.account.data

import com.m360.mobile.util.network.ApiTokens

/**
 * Persists the backend tokens.
 */
interface AuthenticationDao {
    var apiTokens: ApiTokens?

    /** The logins of the users who logged in on this device. */
    var knownLogins: Set<String>
}
