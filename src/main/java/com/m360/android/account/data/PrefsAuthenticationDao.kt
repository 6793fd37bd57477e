/*
 * Stores the backend tokens and the known logins in a private preferences file, the tokens as JSON
 * and the logins as a string set. Each setter commits synchronously before it returns.
 */
package com.m360.android.account.data

import android.content.Context
import com.m360.mobile.account.data.AuthenticationDao
import com.m360.mobile.util.network.ApiTokens
import kotlinx.serialization.json.Json

/**
 * Keeps the backend tokens in SharedPreferences, as JSON.
 */
class PrefsAuthenticationDao(context: Context) : AuthenticationDao {

    private val preferences = context.getSharedPreferences("authentication", Context.MODE_PRIVATE)

    override var apiTokens: ApiTokens?
        get() = preferences.getString(KEY_TOKENS, null)?.let { Json.decodeFromString<ApiTokens>(it) }
        set(value) {
            // A null value stores a null string, which SharedPreferences treats as removing the
            // key, so the getter then returns null.
            preferences.edit().putString(KEY_TOKENS, value?.let { Json.encodeToString(it) }).commit()
        }

    override var knownLogins: Set<String>
        get() = preferences.getStringSet(KEY_KNOWN_LOGINS, null).orEmpty()
        set(value) {
            preferences.edit().putStringSet(KEY_KNOWN_LOGINS, value).commit()
        }

    private companion object {
        const val KEY_TOKENS = "api_tokens"
        const val KEY_KNOWN_LOGINS = "known_logins"
    }
}
