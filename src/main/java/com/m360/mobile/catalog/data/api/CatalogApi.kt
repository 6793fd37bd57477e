/*
 * Performs the two catalog GETs and returns each result as an Either instead of throwing. Sections
 * come first, then the items of one section named by type and optional id. Any Exception comes
 * back as Failure, including the one expectSuccess raises for a non-2xx status.
 */
package com.m360.mobile.catalog.data.api

import com.m360.mobile.feed.data.api.ApiAuthor
import com.m360.mobile.feed.data.api.ApiNamed
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A group's catalog (the root catalog without a group): its sections, then each section's trainings. */
@Suppress("TooGenericExceptionCaught")
class CatalogApi(private val client: HttpClient) {

    suspend fun getSections(groupId: String?, language: String): Either<List<ApiCatalogSection>, Throwable> = try {
        Success(
            client.get("catalog/sections") {
                expectSuccess = true
                // Ktor's parameter skips null values, so a null groupId leaves the parameter off
                // and asks for the root catalog.
                parameter("groupId", groupId)
                parameter("language", language)
            }.body(),
        )
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * type and id are the values a DiscoverSectionId carries.
     */
    suspend fun getItems(groupId: String?, type: String, id: String?): Either<ApiCatalogItems, Throwable> = try {
        Success(
            client.get("catalog/items") {
                expectSuccess = true
                parameter("groupId", groupId)
                parameter("type", type)
                // id is null for the built-in section types, so only skill, custom and external
                // catalog sections send it.
                parameter("id", id)
            }.body(),
        )
    } catch (e: Exception) {
        Failure(e)
    }
}

/**
 * slides and trainings are both optional, and trainings defaults to an empty list.
 */
@Serializable
data class ApiCatalogSection(
    val type: String,
    val id: String? = null,
    val title: String? = null,
    val name: String? = null,
    val slides: List<ApiSlide>? = null,
    val trainings: List<ApiCatalogTraining> = emptyList(),
)

@Serializable
data class ApiSlide(val hidden: Boolean = false, val layout: String, val translations: Map<String, ApiSlideTranslation>)

@Serializable
data class ApiSlideTranslation(val title: String, val image: String? = null, val url: String? = null)

@Serializable
data class ApiCatalogTraining(@SerialName("_id") val id: String, val type: String)

/**
 * progresses maps a training id to an integer, which GetDiscoverItemsInteractor passes to
 * ProgressFactory.
 */
@Serializable
data class ApiCatalogItems(
    val trainings: List<ApiCatalogTraining>,
    val courses: List<ApiNamed> = emptyList(),
    val paths: List<ApiNamed> = emptyList(),
    val programSessions: List<ApiNamed> = emptyList(),
    val authors: List<ApiAuthor> = emptyList(),
    val progresses: Map<String, Int> = emptyMap(),
)
