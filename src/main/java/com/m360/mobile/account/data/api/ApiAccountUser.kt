/*
 * Decodes the account user, with the id read from the JSON field _id and optional names.
 */
package com.m360.mobile.account.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiAccountUser(
    @SerialName("_id") val id: String,
    val login: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val companyId: String,
)
