package com.m360.mobile.account.data

import com.m360.mobile.account.data.api.ApiAccountUser
import com.m360.mobile.util.settings.Settings
import kotlinx.serialization.json.Json

/**
 * The logged-in user kept on the device (a Realm migration target), as JSON in the settings.
 */
class AccountUserDao(private val settings: Settings) {

    var accountUser: ApiAccountUser?
        get() = settings.readString(KEY_ACCOUNT_USER)?.let { Json.decodeFromString<ApiAccountUser>(it) }
        set(value) {
            settings.write(KEY_ACCOUNT_USER, value?.let { Json.encodeToString(it) })
        }

    private companion object {
        const val KEY_ACCOUNT_USER = "account_user"
    }
}
