/*
 * A serializable enum of the four types a Module can have.
 */
package com.m360.mobile.program.core.entity

import kotlinx.serialization.Serializable

@Serializable
enum class ApiModuleType {
    COURSE,
    CLASSROOM,
    WEBINAR,
    SYNCHRONOUS_EVENT,
}
