/*
 * Serializable server shape of a program. Only _id is required, and every other field defaults to
 * null, except modules, which defaults to an empty list. Nested types carry skills, the groups
 * library and the open-subscription settings.
 */
package com.m360.android.program.program.data.api.entity

import com.m360.android.program.program.core.entity.ApiGroupsLibrary
import com.m360.android.program.program.core.entity.ApiSkill
import kotlinx.serialization.Serializable

@Serializable
data class ApiProgram(
    val _id: String,
    val author: String? = null,
    val name: String? = null,
    val description: String? = null,
    val company: String? = null,
    val media: String? = null,
    val running: Boolean? = null,
    val isOpenProgram: Boolean? = null,
    val userLimit: Int? = null,
    val nbOpenUsers: Int? = null,
    val referents: List<String>? = null,
    val groups: List<String>? = null,
    val skills: List<ApiSkill>? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val modifiedAt: String? = null,
    val offlinedAt: String? = null,
    val programDuration: Int? = null,
    val programDurationType: String? = null,
    val modules: List<ApiModule> = emptyList(),
    val groupsLibrary: ApiGroupsLibrary? = null,
    val hasAlreadySentARequest: Boolean? = null,
    val openSubscription: ApiOpenSubscription? = null,
) {
    /**
     * Holds whether joining needs validation; it is null when the server omits it.
     */
    @Serializable
    data class ApiOpenSubscription(
        val validationRequired: Boolean? = null,
    )
}
