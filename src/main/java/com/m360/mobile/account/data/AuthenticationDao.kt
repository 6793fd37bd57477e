package com.m360.mobile.account.data

import com.m360.mobile.util.network.ApiTokens

/**
 * Persists the backend tokens.
 */
interface AuthenticationDao {
    var apiTokens: ApiTokens?
}
