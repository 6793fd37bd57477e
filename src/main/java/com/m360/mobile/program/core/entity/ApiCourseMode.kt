/*
 * A serializable enum of a module's course mode: online or offline.
 */
package com.m360.mobile.program.core.entity

import kotlinx.serialization.Serializable

@Serializable
enum class ApiCourseMode {
    ONLINE,
    OFFLINE,
}
