/*
 * Stores booleans and strings in a private SharedPreferences file named by PREFERENCES_NAME; keys
 * that are absent read as false or null.
 */
package com.m360.android.di

import android.content.Context
import com.m360.mobile.util.settings.Settings

/**
 * Settings stored in the app's SharedPreferences.
 */
class AndroidSettings(context: Context) : Settings {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun write(key: String, value: Boolean) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun write(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun readBool(key: String): Boolean = preferences.getBoolean(key, false)

    override fun readString(key: String): String? = preferences.getString(key, null)

    companion object {
        const val PREFERENCES_NAME = "settings"
    }
}
