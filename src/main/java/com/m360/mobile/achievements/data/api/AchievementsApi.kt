/*
 * Performs one GET of achievements/updates, decoded as a list holding only names; a non-2xx status
 * throws, so callers must catch it.
 */
package com.m360.mobile.achievements.data.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import kotlinx.serialization.Serializable

/** The achievements the learner earned since the last call. */
class AchievementsApi(private val client: HttpClient) {

    @Serializable
    data class ApiAchievement(val name: String)

    suspend fun getUpdates(): List<ApiAchievement> = client.get("achievements/updates") { expectSuccess = true }.body()
}
