package com.m360.mobile.util.network

/**
 * Which backend the app talks to. The address itself is stored in the settings.
 */
sealed class ApiEnvironment(val id: String) {
    data object Production : ApiEnvironment("production")
    data object E2E : ApiEnvironment("e2e")

    enum class Region { EU }

    companion object {
        fun fromId(id: String?): ApiEnvironment? = listOf(Production, E2E).firstOrNull { it.id == id }
    }
}
