/*
 * The company JSON from the backend, whose id arrives in the _id field.
 */
package com.m360.mobile.company.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCompany(
    @SerialName("_id") val id: String,
    val name: String,
)
