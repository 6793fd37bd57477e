package com.m360.mobile.course.core.entity

import com.m360.mobile.util.Id
import kotlinx.serialization.Serializable

@Serializable
data class Course(
    val id: Id<Course>,
    val name: String,
    val externalContent: ExternalContent?,
) {
    /**
     * A course whose content is hosted by another platform.
     */
    @Serializable
    data class ExternalContent(val externalPlatform: String)
}
