/*
 * Serializable server shape of one program module. Every field has a default, so missing JSON keys
 * decode without error: condition falls back to 0, canBeOffline to false and medias to an empty
 * list.
 */
package com.m360.android.program.program.data.api.entity

import com.m360.mobile.program.core.entity.ApiCourseMode
import com.m360.mobile.program.core.entity.ApiModuleType
import kotlinx.serialization.Serializable

@Serializable
data class ApiModule(
    val course: String? = null,
    val maxDuration: Int? = null,
    val minDuration: Int? = null,
    val condition: Int = 0,
    val type: ApiModuleType? = null,
    val synchronousEvent: String? = null,
    val name: String? = null,
    val description: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val canBeOffline: Boolean = false,
    val medias: List<String> = emptyList(),
    val url: String? = null,
    val address: String? = null,
    val geocode: ApiGeocode? = null,
    val message: String? = null,
    val mode: ApiCourseMode? = null,
    val team: List<String>? = null,
) {
    /**
     * Nested coordinate pair for a module's geocode; both values are optional.
     */
    @Serializable
    data class ApiGeocode(
        val lat: Double? = null,
        val lng: Double? = null,
    )
}
