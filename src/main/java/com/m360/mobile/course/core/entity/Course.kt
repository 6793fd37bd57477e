/*
 * A course in the app's domain, serializable with kotlinx.
 */
package com.m360.mobile.course.core.entity

import com.m360.mobile.training.core.entity.TrainingDuration
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import kotlinx.serialization.Serializable

/**
 * duration and authorId have defaults, so they may be left out when decoding.
 */
@Serializable
data class Course(
    val id: Id<Course>,
    val name: String,
    val externalContent: ExternalContent?,
    val duration: TrainingDuration? = null,
    val authorId: Id<User>? = null,
) {
    /**
     * A course whose content is hosted by another platform.
     */
    @Serializable
    data class ExternalContent(val externalPlatform: String)
}
