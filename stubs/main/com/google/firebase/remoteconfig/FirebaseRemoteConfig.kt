// Stand-in for Firebase Remote Config (not served by the registry here): only the members the app
// calls. Values are kept in memory; setRemoteValue takes the place of a fetch from Firebase.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {

    private val remoteValues = mutableMapOf<String, String>()

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(remoteValues[key])

    /** Stand-in only: a value as if fetched from the remote service. */
    fun setRemoteValue(key: String, value: String) {
        remoteValues[key] = value
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_REMOTE = 2

        private val default by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = default
    }
}

class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    fun getSource(): Int =
        if (value == null) FirebaseRemoteConfig.VALUE_SOURCE_STATIC else FirebaseRemoteConfig.VALUE_SOURCE_REMOTE

    fun asString(): String = value.orEmpty()
    fun asBoolean(): Boolean = value.toBoolean()
    fun asLong(): Long = value?.toLongOrNull() ?: 0L
}
