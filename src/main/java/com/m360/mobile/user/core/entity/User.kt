/*
 * A user by typed id, with an optional name; serializable with kotlinx.
 */
package com.m360.mobile.user.core.entity

import com.m360.mobile.util.Id
import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: Id<User>,
    val name: String?,
)
